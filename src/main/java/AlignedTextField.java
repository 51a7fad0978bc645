/*
 * A Label whose preferred size is fixed at construction, so layouts size it by the given width and
 * height, not its text.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;

public class AlignedTextField extends Label {
    public AlignedTextField(String text, int width, int height, int align) {
        super(text, align);
        setPreferredSize(new Dimension(width, height));
    }

    public void updateText(String text) {
        setText(text);
    }

    public void applyFont(Font f) {
        setFont(f);
    }
}

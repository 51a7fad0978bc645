import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;

public class AlignedTextField extends Label {
    private Dimension size;

    public AlignedTextField(String text, int width, int height, int align) {
        super(text, align);
        size = new Dimension(width, height);
    }

    public Dimension getPreferredSize() {
        return new Dimension(size);
    }

    public void updateText(String text) {
        setText(text);
    }

    public void applyFont(Font f) {
        setFont(f);
    }
}

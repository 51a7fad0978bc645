/*
 * Draws a horizontal line across its vertical middle, asking layouts for a slot one pixel wide and
 * four tall.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

public class SeparatorPanel extends Panel {
    public Dimension getPreferredSize() {
        return new Dimension(1, 4);
    }

    public void paint(Graphics g) {
        int y = getSize().height / 2;
        g.drawLine(0, y, getSize().width, y);
    }
}

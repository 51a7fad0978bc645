/*
 * Fills a panel with canvases of fixed preferred sizes and checks TableLayout's preferred size and
 * placement: each column is as wide as its widest cell, each row as tall as its tallest, with gaps
 * of 2, and cells are placed row by row from the top left.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class TableLayoutTest {
    private static Panel panel(TableLayout layout, int[][] sizes) {
        Panel p = new Panel(layout);
        for (int[] s : sizes) {
            Component c = new Canvas();
            c.setPreferredSize(new Dimension(s[0], s[1]));
            p.add(c);
        }
        return p;
    }

    @Test
    public void sizesColumnsAndRowsAndPlacesRowByRow() {
        Panel p = panel(new TableLayout(2, 3), new int[][] { { 10, 5 }, { 30, 8 }, { 20, 6 }, { 15, 12 }, { 25, 4 }, { 5, 7 } });
        // columns 15, 30, 20 and two gaps of 2; rows 8, 12 and one gap of 2
        assertEquals(new Dimension(69, 22), p.getPreferredSize());
        p.setSize(p.getPreferredSize());
        p.doLayout();
        // Component 0 wants 10 by 5 but fills its cell: 15 wide from its column and 8 tall from
        // its row.
        assertEquals(new Rectangle(0, 0, 15, 8), p.getComponent(0).getBounds());
        assertEquals(new Rectangle(17, 0, 30, 8), p.getComponent(1).getBounds());
        // Component 5 sits in row 1, column 2: x = 15 + 2 + 30 + 2 = 49 and y = 8 + 2 = 10.
        assertEquals(new Rectangle(49, 10, 20, 12), p.getComponent(5).getBounds());
    }

    @Test
    public void rowsGrowToHoldAllComponentsWhenRowsIsZero() {
        Panel p = panel(new TableLayout(0, 2), new int[][] { { 10, 5 }, { 10, 5 }, { 10, 5 }, { 10, 5 }, { 10, 5 } });
        // Five components in two columns need three rows: width 10 + 2 + 10 = 22, height 3 × 5 + 2
        // × 2 = 19.
        assertEquals(new Dimension(22, 19), p.getPreferredSize());
        p.setSize(p.getPreferredSize());
        p.doLayout();
        // Component 4 opens the third row, at y = 2 × (5 + 2) = 14.
        assertEquals(new Rectangle(0, 14, 10, 5), p.getComponent(4).getBounds());
    }
}

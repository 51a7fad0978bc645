/*
 * Opens real TallyFrame windows and reads their fields directly: rows start at zero, recorded
 * answers update per-item and total counts and rounded percents, the reset and close buttons act,
 * and out-of-range or disabled recording changes nothing. Each test keeps its window in the frame
 * field so the @After method can dispose it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import org.junit.After;
import org.junit.Test;

// The count separator is a blank hidden string, so 2 right of 3 shows as "23".
public class TallyFrameTest {
    private static final String[] ITEMS = { "Addition", "Subtraction", "Multiplication" };

    private TallyFrame frame;

    /**
     * The field is assigned before showing, so the window is still disposed if a later assertion
     * fails.
     */
    private TallyFrame open(String[] items, Applet applet) {
        frame = new TallyFrame(items, "Score", true, applet, null);
        frame.setVisible(true);
        return frame;
    }

    @After
    public void close() {
        // Null when a test fails before any window is built.
        if (frame != null)
            frame.dispose();
    }

    private static void assertShows(AlignedTextField count, String countText, AlignedTextField percent, String percentText) {
        assertEquals(countText, count.getText());
        assertEquals(percentText, percent.getText());
    }

    @Test
    public void opensWithARowPerItemAndTotalsStackedTopToBottom() {
        open(ITEMS, new Applet());
        assertTrue(frame.isShowing());
        for (int i = 0; i < ITEMS.length; i++) {
            assertEquals(ITEMS[i], frame.itemFields[i].getText());
            assertShows(frame.countFields[i], "00", frame.percentFields[i], "0");
        }
        assertShows(frame.totalCountField, "00", frame.totalPercentField, "0");
        // item table, separator, totals row, buttons
        assertEquals(4, frame.getComponentCount());
        // Each top-level component must start at or below where the previous one ends, so none
        // overlap and they run top to bottom.
        int bottom = 0;
        for (Component c : frame.getComponents()) {
            assertTrue(c.getY() >= bottom);
            bottom = c.getY() + c.getHeight();
        }
        // Disposed here because open replaces the field, and the @After method disposes only the
        // latest window.
        frame.dispose();
        // With one item and a null applet, the window builds no totals label.
        open(new String[] { "Only" }, null);
        assertNull(frame.totalLabel);
    }

    @Test
    public void answersGiveCountsRoundedPercentAndTotals() {
        open(ITEMS, new Applet());
        frame.recordCorrect(0);
        frame.recordCorrect(0);
        frame.recordIncorrect(0);
        frame.recordIncorrect(1, true);
        // Item 0 has 2 right of 3, so 2/3 = 66.7% rounds to 67; the totals are 2 right of 4,
        // giving 50.
        assertShows(frame.countFields[0], "23", frame.percentFields[0], "67");
        assertShows(frame.countFields[1], "01", frame.percentFields[1], "0");
        assertShows(frame.totalCountField, "24", frame.totalPercentField, "50");
    }

    @Test
    public void resetButtonZeroesCountsAndDisplay() {
        open(ITEMS, new Applet());
        frame.recordCorrect(2);
        frame.recordIncorrect(1);
        // The reset is driven by an action event whose source is the reset button, as a click
        // would send it.
        frame.actionPerformed(new ActionEvent(frame.resetButton, ActionEvent.ACTION_PERFORMED, ""));
        assertEquals(0, frame.totalAttempts);
        assertShows(frame.countFields[2], "00", frame.percentFields[2], "0");
        assertShows(frame.totalCountField, "00", frame.totalPercentField, "0");
    }

    @Test
    public void closeButtonAndCloseBoxHideTheWindow() {
        open(ITEMS, null);
        frame.actionPerformed(new ActionEvent(frame.closeButton, ActionEvent.ACTION_PERFORMED, ""));
        assertFalse(frame.isVisible());
        frame.setVisible(true);
        // The close box, like the close button, only hides the window.
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        assertFalse(frame.isVisible());
    }

    @Test
    public void twoGroupWindowCountsBothGroups() {
        // Each answer lands in both groups: item 1 has 1 right of 1 (100), and the totals have 1
        // right of 2 (50), in each.
        frame = new TallyFrame("Today", "All time", ITEMS, "Score", true, new Applet(), null, 200, 200);
        frame.setVisible(true);
        frame.recordCorrect(1);
        frame.recordIncorrect(2);
        assertShows(frame.countFields[1], "11", frame.percentFields[1], "100");
        assertShows(frame.secondCountFields[1], "11", frame.secondPercentFields[1], "100");
        assertShows(frame.totalCountField, "12", frame.totalPercentField, "50");
        assertShows(frame.secondTotalCountField, "12", frame.secondTotalPercentField, "50");
    }

    @Test
    public void ignoresAnIndexPastTheItemsAndAnswersWhileCountingIsOff() {
        open(ITEMS, new Applet());
        // An index equal to the item count is passed over without an exception and without being
        // counted.
        frame.recordCorrect(ITEMS.length);
        frame.recordIncorrect(ITEMS.length);
        frame.setCountingEnabled(false);
        frame.recordCorrect(0);
        frame.recordIncorrect(0);
        assertEquals(0, frame.totalAttempts);
        assertShows(frame.countFields[0], "00", frame.percentFields[0], "0");
    }
}

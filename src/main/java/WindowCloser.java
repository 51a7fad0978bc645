/*
 * Hides the given frame when its close box is pressed; the frame is hidden, not disposed, so it
 * can be shown again.
 */
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloser extends WindowAdapter {
    private Frame frame;

    public WindowCloser(Frame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        frame.setVisible(false);
    }
}

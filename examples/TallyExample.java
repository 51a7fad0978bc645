import java.applet.Applet;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Uses the library as an applet does: a score window for three items, and the segments of a text.
// Start after the build: java -cp target/classes examples/TallyExample.java "some text"
public class TallyExample {
    public static void main(String[] args) {
        String text = args.length > 0 ? args[0] : "Hello world";
        ScoredChar[] segments = new SegmentParser(text, 0).getSegments();
        for (int i = 0; i < segments.length; i++)
            System.out.println("'" + segments[i].character + "' mode " + segments[i].mode);

        TallyFrame frame = new TallyFrame(new String[] { "Addition", "Subtraction", "Multiplication" }, "Score",
                true, new Applet(), null);
        frame.recordCorrect(0);
        frame.recordCorrect(0);
        frame.recordIncorrect(1);
        frame.recordCorrect(2);
        frame.recordIncorrect(2);
        frame.addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent e) {
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }
}

/*
 * Checks that SegmentParser gives back one ScoredChar per input character, in the same order, each
 * carrying the mode passed to the constructor, and that getMode reports that same mode.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SegmentParserTest {
    private static void assertSegments(String text, int mode) {
        SegmentParser parser = new SegmentParser(text, mode);
        ScoredChar[] segments = parser.getSegments();
        assertEquals(text.length(), segments.length);
        for (int i = 0; i < segments.length; i++) {
            assertEquals(text.charAt(i), segments[i].character);
            assertEquals(mode, segments[i].mode);
        }
        assertEquals(mode, parser.getMode());
    }

    @Test
    public void textComesBackCharacterForCharacterWithItsMode() {
        assertSegments("Hello world, two words", 0);
        // A nonzero mode shows the mode is passed through unchanged.
        assertSegments("abc", 3);
    }
}

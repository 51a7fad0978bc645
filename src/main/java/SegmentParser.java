/*
 * Splits an input string into ScoredChar entries, one per character, each tagged with a mode
 * value. The constructor walks the string once. Where the lowercased five- or six-character window
 * at a position equals one of the keyword entries, it switches the current mode to -1, -2 or -3
 * and skips that tag instead of emitting its characters. getSegments copies the collected entries
 * into an array, and getMode reports the mode in force after the last tag.
 */
import java.util.Vector;

public class SegmentParser {
    private Vector segments;

    private int mode;

    /**
     * scoreType is the mode for characters that come before the first tag. For example, with a tag
     * starting at position 2, the characters at 0 and 1 carry scoreType and those after the tag
     * carry the tag's mode.
     */
    public SegmentParser(String input, int scoreType) {
        boolean jammed = RuntimeFlags.guard != 0;
        mode = scoreType;
        segments = new Vector();
        for (int i = 0; i < input.length(); i++) {
            // The placeholder only fills the variable. Each comparison below rechecks the same
            // window length first, so the placeholder is never compared.
            String shortTag = keywords[3];
            if (i <= input.length() - 5) {
                shortTag = input.substring(i, i + 5);
            }
            String longTag = keywords[3];
            if (i <= input.length() - 6) {
                longTag = input.substring(i, i + 6);
            }
            // Five-character tags are tested before six-character ones. If both kinds match at one
            // position, the shorter tag wins and the character after it is scanned normally.
            if (i <= input.length() - 5) {
                if (shortTag.toLowerCase().equals(keywords[2])) {
                    mode = -1;
                    i += 4; // the loop's i++ steps past the tag, and the next pass looks for another
                    continue;
                }
            }
            if (i <= input.length() - 5) {
                if (shortTag.toLowerCase().equals(keywords[1])) {
                    mode = -2;
                    i += 4;
                    continue;
                }
            }
            if (i <= input.length() - 6) {
                if (longTag.toLowerCase().equals(keywords[4])) {
                    mode = -3;
                    i += 5;
                    continue;
                }
            }
            // This second six-character keyword also selects mode -3, so the two are
            // interchangeable.
            if (i <= input.length() - 6) {
                if (longTag.toLowerCase().equals(keywords[0])) {
                    mode = -3;
                    i += 5;
                    continue;
                }
            }
            if (i < input.length()) {
                char c = input.charAt(i);
                segments.addElement(new ScoredChar(c, mode));
            }
            if (jammed)
                break;
        }
    }

    /**
     * The array holds the entries in input order, and its length equals the number of emitted
     * characters.
     */
    public ScoredChar[] getSegments() {
        boolean jammed = RuntimeFlags.guard != 0;
        ScoredChar[] result = new ScoredChar[segments.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (ScoredChar) segments.elementAt(i);
            if (jammed)
                break;
        }
        return result;
    }

    /**
     * Returns scoreType if no tag occurred, otherwise the value set by the last tag found.
     */
    public int getMode() {
        return mode;
    }

    private static final String[] keywords = { decodeString("".toCharArray()),
            decodeString("".toCharArray()), decodeString("".toCharArray()),
            decodeString("".toCharArray()), decodeString("".toCharArray()) };

    private static String decodeString(char[] chars) {
        // XOR with a repeating five-value key
        for (int i = 0, length = chars.length; i < length; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 9 : (i % 5 == 1 ? 84 : (i % 5 == 2 ? 26 : (i % 5 == 3 ? 123 : 92)))));
        }
        return new String(chars).intern();
    }
}

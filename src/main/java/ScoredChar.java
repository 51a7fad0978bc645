/**
 * Pairs one character with an int mode, both fixed at construction.
 */
public class ScoredChar {
    public final char character;

    public final int mode;

    public ScoredChar(char character, int mode) {
        this.character = character;
        this.mode = mode;
    }
}

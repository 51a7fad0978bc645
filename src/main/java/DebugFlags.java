/**
 * Holds one package-visible static boolean, false until some code sets it.
 */
public class DebugFlags {
    static boolean active = false;
}

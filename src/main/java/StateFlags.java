/**
 * Holds one package-visible static boolean, false until some code sets it.
 */
public class StateFlags {
    static boolean toggled = false;
}

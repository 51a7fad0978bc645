/**
 * Holds one package-visible static int, zero until some code assigns it.
 */
public class RuntimeFlags {
    static int guard = 0;
}

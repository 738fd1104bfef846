package unnamed;

/**
 * String helpers for file names.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}

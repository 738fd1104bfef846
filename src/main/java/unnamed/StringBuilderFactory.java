package unnamed;

/**
 * Makes the builders that the colour list is assembled with.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }
}

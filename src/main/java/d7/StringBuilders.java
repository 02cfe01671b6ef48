package d7;

/**
 * The text of a generated adapter's toString, built in a builder of the given capacity.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String build(int capacity, String text) {
        return new StringBuilder(capacity).append(text).toString();
    }
}

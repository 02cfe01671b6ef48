package app.tasks2;

/**
 * String and hash helpers that generated toString and hashCode bodies share.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** Builds a string of the given capacity holding the text. */
    public static String buildString(int capacity, String text) {
        return new StringBuilder(capacity).append(text).toString();
    }

    /** The same as buildString, under the name the legacy adapters call. */
    public static String decode(int capacity, String text) {
        return buildString(capacity, text);
    }

    /** Appends the number and the closing character, and returns the text. */
    public static String appendAndFinish(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndClose(StringBuilder builder, int value, char end) {
        return appendAndFinish(builder, value, end);
    }

    /** Joins a prefix, a number and a suffix. */
    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** One step of a generated hashCode: (hash + value) times the multiplier. */
    public static int hashStep(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}

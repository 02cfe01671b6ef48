// Stand-in: the standard library's case-insensitive string tests and regex replace, under the names the app calls.
package text;

import kotlin.text.StringsKt;

/**
 * String tests and edits under the names the device, platform and user-agent code call.
 */
public final class StringPrefix {
    private StringPrefix() {
    }

    /** Whether the two strings are equal, ignoring case. */
    public static boolean matches(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    /** Whether the text starts with the prefix, ignoring case. */
    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, true);
    }

    /** Replaces every match of the regular expression. */
    public static String replaceRegex(String text, String regex, String replacement) {
        return text.replaceAll(regex, replacement);
    }
}

// Stand-in: the Kotlin standard library's Regex (matches), handed on to it under the name the app's copy uses.
package patterns;

import kotlin.text.Regex;

/** A regular expression that must match a whole text (hands on to kotlin.text.Regex). */
public final class TextPattern {
    public final Regex regex;

    public TextPattern(String pattern) {
        this.regex = new Regex(pattern);
    }

    public boolean matches(CharSequence input) {
        return regex.matches(input);
    }
}

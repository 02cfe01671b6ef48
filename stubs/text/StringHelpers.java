// Stand-in: the standard library's string concatenation (stringPlus), under the name the JSON adapters call.
package text;

import kotlin.jvm.internal.Intrinsics;

/** String building under the names the JSON readers call. */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** The prefix followed by the builder's text. */
    public static String withPrefix(StringBuilder text, String prefix) {
        return Intrinsics.stringPlus(prefix, text);
    }
}

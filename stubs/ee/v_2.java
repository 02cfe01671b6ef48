// Stand-in: the standard library's empty map under an obfuscated name.
package ee;

import java.util.Map;

import kotlin.collections.MapsKt;

/** The standard library's empty map under its obfuscated name. */
public final class v_2 {
    public static final Map a = MapsKt.emptyMap();

    private v_2() {
    }
}

// Stand-in: the standard library's empty list under an obfuscated name.
package ee;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The standard library's empty list under its obfuscated name. */
public final class u_2 {
    public static final List a = CollectionsKt.emptyList();

    private u_2() {
    }
}

// Stand-in: the standard library's mutable-collection helpers under obfuscated names; each hands on to it.
package ee;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Mutable-collection helpers of the standard library under their obfuscated names. */
public final class s_2 {
    private s_2() {
    }

    public static boolean X(Collection collection, Object[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}

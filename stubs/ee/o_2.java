// Stand-in: the standard library's iterable helpers under obfuscated names; each hands on to it.
package ee;

import kotlin.collections.CollectionsKt;

/** Iterable helpers of the standard library under their obfuscated names. */
public final class o_2 {
    private o_2() {
    }

    /** The size of a collection, or the given default for any other iterable. */
    public static int U(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}

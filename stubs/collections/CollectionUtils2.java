// Stand-in: the standard library's set and list builders over arrays (setOf, toSet, toList, joinToString).
package collections;

import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Set and list builders over arrays, handed on to the standard library; each result is mutable. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static <T> Set<T> setOf(T[] elements) {
        return SetsKt.mutableSetOf(elements);
    }

    public static <T> Set<T> toSet(T[] elements) {
        return ArraysKt.toMutableSet(elements);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> elements) {
        return CollectionsKt.toMutableSet(elements);
    }

    public static <T> List<T> arrayToList(T[] elements) {
        return ArraysKt.toMutableList(elements);
    }

    /**
     * Each byte as two upper-case hex digits followed by a colon (the mask names the defaulted
     * parameters of the join: all but the transform).
     */
    public static String joinBytes(int mask, byte[] bytes) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "", b -> String.format("%02X:", b));
    }
}

// Stand-in: the standard library's set and list builders over arrays (setOf, toSet, toList, joinToString).
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Set and list builders over arrays, as the standard library's setOf, toSet and asList.
 */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static <T> Set<T> setOf(T[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    public static <T> Set<T> toSet(T[] elements) {
        return setOf(elements);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> elements) {
        return ListUtils.toSet(elements);
    }

    public static <T> List<T> arrayToList(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /**
     * Each byte as two upper-case hex digits followed by a colon (the mask names the defaulted
     * parameters of the join: all but the transform).
     */
    public static String joinBytes(int mask, byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02X:", b));
        return text.toString();
    }
}

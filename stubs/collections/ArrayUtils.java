// Stand-in: the standard library's array-to-list helper, under the name NotificationBuildCallback calls.
package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Array helpers under the name notification2.NotificationBuildCallback calls them by. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The elements as a list, in order, nulls included. */
    public static <T> List<T> toList(T[] elements) {
        return ArraysKt.toMutableList(elements);
    }
}

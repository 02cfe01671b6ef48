// Stand-in: the standard library's addAll of an array, under the name the log events' tag sets call.
package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Adds array elements to a collection, as the log events' tag sets take them. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean addAll(Collection collection, Object... elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}

// Stand-in: the standard library's addAll of an array, under the name the log entries' tag lists call.
package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Adds array elements to a collection, as the log entries' tag lists take them. */
public final class CollectionUtils4 {
    private CollectionUtils4() {
    }

    public static boolean addAll(Collection collection, Object[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}

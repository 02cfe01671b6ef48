// Stand-in: the standard library's collectionSizeOrDefault, under the names the app's copies call.
package collections;

import kotlin.collections.CollectionsKt;

/**
 * The capacity to give a new list built from an iterable: its size when it is a collection,
 * otherwise the default; each hands on to the standard library.
 */
public final class CollectionUtils3 {
    private CollectionUtils3() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int collectionSize(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}

package collections;

import java.util.Arrays;
import java.util.Collection;

/** Adds array elements to a collection, as the log events' tag sets take them. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean addAll(Collection collection, Object... elements) {
        return collection.addAll(Arrays.asList(elements));
    }
}

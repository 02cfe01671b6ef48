// Stand-in: the Kotlin standard library's listOf(element) (Collections.singletonList), under the name the waterfall code calls.
package lists;

import java.util.Collections;
import java.util.List;

/** Kotlin's listOf(element) under the name the waterfall code calls: an immutable one-element list. */
public final class collectionsv2 {
    private collectionsv2() {}

    public static List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }
}

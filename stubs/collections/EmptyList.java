// Stand-in: the standard library's shared empty list, under the name the app's copies read.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shared empty, unmodifiable list: the standard library's own. */
public final class EmptyList {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyList() {
    }
}

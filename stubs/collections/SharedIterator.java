// Stand-in: the standard library's shared empty iterator, under the name the app's copy reads.
package collections;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/** The one iterator over nothing: the standard library's own. */
public final class SharedIterator {
    public static final Iterator<Object> INSTANCE = CollectionsKt.emptyList().iterator();

    private SharedIterator() {
    }
}

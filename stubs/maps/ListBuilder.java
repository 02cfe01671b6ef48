// Stand-in: the Kotlin standard library's ListBuilder (a list built with a capacity), under the name the app's copies use.
package maps;

import java.util.ArrayList;

/**
 * A list being built, with room for the given number of elements.
 */
public final class ListBuilder<E> extends ArrayList<E> {
    public ListBuilder(int capacity) {
        super(capacity);
    }
}

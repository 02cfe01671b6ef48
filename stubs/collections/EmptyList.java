// Stand-in: the standard library's shared empty list, under the name the app's copies read.
package collections;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty, unmodifiable list. */
public final class EmptyList extends AbstractList<Object> implements RandomAccess {
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}

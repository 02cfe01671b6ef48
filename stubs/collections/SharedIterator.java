// Stand-in: the standard library's shared empty iterator, under the name the app's copy reads.
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The one iterator over nothing. */
public enum SharedIterator implements Iterator<Object> {
    INSTANCE;

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}

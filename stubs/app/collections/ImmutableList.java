// Stand-in: Guava's ImmutableList over a window of a shared array, as the app's list copies (EmptyImmutableList, ImmutableSubList, ImmutableListIterator) extend it.
package app.collections;

import app.dispatch.DragHelperCallback;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A read-only list over a window of a shared array (from internalArrayStart to internalArrayEnd
 * of internalArray). Its sublists share that array; writes throw.
 */
public abstract class ImmutableList extends AbstractList implements RandomAccess {

    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();

    /** Copies the elements to the start of dst and returns how many were written. */
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

    @Override
    public Iterator iterator() {
        return listIterator();
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        DragHelperCallback.checkRangeBounds(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        return length == size() ? this : new ImmutableSubList(this, fromIndex, length);
    }
}

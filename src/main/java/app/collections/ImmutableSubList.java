/*
 * Window of length elements starting offset elements into a delegate ImmutableList, sharing the
 * delegate's backing array; reads and ranges are translated into delegate positions.
 */
package app.collections;

import app.dispatch.DragHelperCallback;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList delegate;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList immutableList, int i, int i2) {
        this.delegate = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object[] internalArray() {
        return delegate.internalArray();
    }

    @Override
    public final int internalArrayEnd() {
        // For example, delegate start 2, offset 3 and length 4 give a start of 5 and an end of 9
        // in the shared array.
        return delegate.internalArrayStart() + offset + length;
    }

    @Override
    public final int internalArrayStart() {
        return delegate.internalArrayStart() + offset;
    }

    @Override
    public final Object get(int i) {
        DragHelperCallback.checkElementIndex(i, length);
        return delegate.get(i + offset);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        DragHelperCallback.checkRangeBounds(i, i2, length);
        int i3 = offset;
        // Bounds are checked against this view's length and then shifted; subList(1, 3) with
        // offset 3 asks the delegate for 4 to 6.
        return delegate.subList(i + i3, i2 + i3);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return length;
    }
}

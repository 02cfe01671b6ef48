/*
 * Read-only cursor over an ImmutableList: next reads at the cursor and then advances it, while
 * previous steps back and then reads, so next followed by previous returns the same element twice.
 * The size is taken once at construction and bounds both directions; add, remove and set are
 * unsupported.
 */
package app.collections;

import app.dispatch.DragHelperCallback;

import java.util.Iterator;
import java.util.ListIterator;

// an unmodifiable ListIterator implementation backed by an ImmutableList.
public final class ImmutableListIterator implements ListIterator, Iterator {
    public final ImmutableList list;
    public int cursor; // index of the next element to be returned from next()
    public final int size;

    public ImmutableListIterator(ImmutableList list, int startIndex) {
        int size = list.size();
        // Start indexes 0 through size inclusive are accepted; for 3 elements, a start of 3 gives
        // an iterator already at the end.
        if (startIndex < 0 || startIndex > size) {
            okhttp3.a_2.p(DragHelperCallback.badPositionMessage(startIndex, size, "index"));
            throw null;
        }
        this.size = size;
        this.cursor = startIndex;
        this.list = list;
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // The cursor moves before get is called, so it has already advanced even if the read
            // fails.
            int i = cursor;
            cursor = i + 1;
            Object nextK = list.get(i);
            return nextK;
        }
        okhttp3.a_2.d();
        return null;
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = cursor - 1;
            cursor = i;
            Object nextK = list.get(i);
            return nextK;
        }
        okhttp3.a_2.d();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start of the list.
        return cursor - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }
}

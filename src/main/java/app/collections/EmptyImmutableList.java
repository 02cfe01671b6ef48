/*
 * A list of size zero whose reported backing range runs from 0 to 0; EMPTY is the shared instance
 * over a zero-length array.
 */
package app.collections;

import app.dispatch.DragHelperCallback;

import java.util.Objects;

public final class EmptyImmutableList extends ImmutableList {
    public static final EmptyImmutableList EMPTY = new EmptyImmutableList(new Object[0]);

    public final transient Object[] elements;

    public EmptyImmutableList(Object[] objArr) {
        this.elements = objArr;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        // Copies zero elements, so the destination array is left unchanged and 0 copied elements
        // are reported.
        System.arraycopy(this.elements, 0, objArr, 0, 0);
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayEnd() {
        return 0;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object get(int i) {
        // Every index is checked against a size of 0 before the array is read.
        DragHelperCallback.checkElementIndex(i, 0);
        Object nextK = this.elements[i];
        Objects.requireNonNull(nextK);
        return nextK;
    }

    @Override
    public final int size() {
        return 0;
    }
}

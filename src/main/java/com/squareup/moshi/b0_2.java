/*
 * Iterates the array b from index c onward. A clone copies the current index but shares the same
 * array, so each copy advances independently.
 */
package com.squareup.moshi;

import java.util.Iterator;

public final class b0_2 implements Iterator, Cloneable {

  public final x_2 a;
  public final Object[] b;
  public int c;

  public b0_2(x_2 source, Object[] array, int position) {
    this.a = source;
    this.b = array;
    this.c = position;
  }

  @Override
  public final Object clone() {
    return new b0_2(a, b, c);
  }

  @Override
  public final boolean hasNext() {
    return c < b.length;
  }
  
  @Override
  public final Object next() {
    // Calling this past the end throws ArrayIndexOutOfBoundsException.
    return b[c++];
  }
  
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}

/*
 * Adapter that reads through binding c and writes through binding a, and falls back to delegate b
 * for whichever side has no binding. Null handling is skipped when a binding's g flag is false.
 * When a binding throws an InvocationTargetException, an IOException cause is rethrown unchanged
 * and any other cause is wrapped in t_2 with location text from the reader or writer.
 */
package com.squareup.moshi;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Set;

public final class a_2 extends JsonAdapter {
  public final d_2 a;
  public final JsonAdapter b;
  public final d_2 c;
  public final Set d;
  public final Type e;

  public a_2(
      d_2 writeBinding, JsonAdapter delegate,
      o0_2 moshi,
      d_2 readBinding, Set annotations, Type type
  ) {
    this.a = writeBinding;
    this.b = delegate;
    this.c = readBinding;
    this.d = annotations;
    this.e = type;
  }

  @Override
  public final Object a(y_2 reader) throws IOException {
    if (c == null) {
      return b.a(reader);
    }
    // Unless c.g is set, a x_2.NULL token is consumed with reader.s() and yields null without
    // calling c.
    if (!c.g && reader.u() == x_2.NULL) {
      reader.s();
      return null;
    }
    try {
      return c.b(reader);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof IOException) {
        throw (IOException) cause;
      }
      throw new t_2(cause + " at " + reader.h(), cause);
    }
  }

  @Override
  public final void g(e0_2 writer, Object value) throws IOException {
    if (a == null) {
      b.g(writer, value);
      return;
    }
    // Same as the read side: unless a.g is set, a null value goes to writer.o() and a is never
    // called.
    if (!a.g && value == null) {
      writer.o();
      return;
    }
    try {
      a.d(writer, value);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof IOException) {
        throw (IOException) cause;
      }
      throw new t_2(cause + " at " + writer.k(), cause);
    }
  }

  @Override
  public final String toString() {
    return "JsonAdapter" + d + "(" + e + ")";
  }
}

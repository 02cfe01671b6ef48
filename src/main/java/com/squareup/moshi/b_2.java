/*
 * Binding variant whose kind h picks the path. Kind 1 reads through c(reader) and every other kind
 * reads through the inherited b. Kind 0 writes by invoking method d reflectively on target c, and
 * every other kind writes through the inherited d.
 */
package com.squareup.moshi;

import app.json.PolymorphicAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class b_2 extends d_2 {

  public final int h;

  public b_2(Type type, Set annotations,
      Object instance, Method method, int parameterCount, int fromIndex, boolean nullable, int kind
  ) {
    super(type, annotations, instance, method, parameterCount, fromIndex, nullable);
    this.h = kind;
  }

  @Override
  public Object b(y_2 reader) throws InvocationTargetException {
    switch (h) {
      case 1:
        return c(reader);
      case 0:
      default:
        return super.b(reader);
    }
  }
  
  @Override
  public void d(e0_2 writer, Object value) throws InvocationTargetException {
    switch (h) {
      case 0: {
        JsonAdapter[] adapters = this.f;
        // The arguments are writer, value, then each adapter of f in order. With two adapters the
        // array has four slots.
        Object[] args = new Object[adapters.length + 2];
        args[0] = writer;
        args[1] = value;
        System.arraycopy(adapters, 0, args, 2, adapters.length);
        try {
          d.invoke(c, args);
        } catch (IllegalAccessException e) {
          // An IllegalAccessException is not rethrown. PolymorphicAdapter.preventInstantiation()
          // runs instead and the write returns.
          PolymorphicAdapter.preventInstantiation();
        }
        return;
      }
      default:
        super.d(writer, value);
        return;
    }
  }
}

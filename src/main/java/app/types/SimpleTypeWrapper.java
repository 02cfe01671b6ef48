/*
 * Adapts a SimpleType to FlexibleTypeBase, passing the index and flag to the base class and
 * answering getType with the wrapped type, which must not be null.
 */
package app.types;

import typing.FlexibleTypeBase;

import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class SimpleTypeWrapper extends FlexibleTypeBase {
   public final SimpleType type;

   public SimpleTypeWrapper(SimpleType type, int index, boolean flag) {
      super(Objects.requireNonNull(type), index, flag);
      this.type = type;
   }

   @Override
   public final KotlinType getType() {
      return this.type;
   }
}

/*
 * Immutable pairing of a KotlinType with flexible and nullable flags; a null type is rejected at
 * construction.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeWithFlags {
   public final KotlinType type;
   public final boolean isFlexible;
   public final boolean isNullable;

   public TypeWithFlags(KotlinType type, boolean isFlexible, boolean isNullable) {
      type.getClass();
      this.type = type;
      this.isFlexible = isFlexible;
      this.isNullable = isNullable;
   }
}

// Stand-in: kotlin-reflect's wrapped-type base that the first commit's SimpleTypeWrapper copy extends.
package typing;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/** A wrapped type with its index and flag; subclasses say which type they hold. */
public abstract class FlexibleTypeBase {
    public final KotlinType original;
    public final int index;
    public final boolean flag;

    public FlexibleTypeBase(KotlinType original, int index, boolean flag) {
        this.original = original;
        this.index = index;
        this.flag = flag;
    }

    public abstract KotlinType getType();
}

/*
 * Stand-in access: kotlin-reflect's property implementation (KPropertyImpl) as app.wrappers'
 * PropertyReference reads it. Kotlin code outside kotlin-reflect cannot see that internal class,
 * Java can: each method hands on to the library.
 */
package reflection;

import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

public final class PropertyReflect {
    private PropertyReflect() {
    }

    private static KPropertyImpl<?> impl(KProperty<?> property) {
        KPropertyImpl<?> impl = UtilKt.asKPropertyImpl(property);
        if (impl == null) {
            throw new IllegalArgumentException("Not a Kotlin property: " + property);
        }
        return impl;
    }

    /** The property's descriptor. */
    public static PropertyDescriptor descriptor(KProperty<?> property) {
        return impl(property).getDescriptor();
    }

    /** The receiver the property reference is bound to, or CallableReference.NO_RECEIVER. */
    public static Object boundReceiver(KProperty<?> property) {
        return impl(property).getBoundReceiver();
    }
}

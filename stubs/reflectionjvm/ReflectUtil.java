/* Stand-in: kotlin-reflect's internal toJavaClass (a file facade Kotlin callers cannot name) under
 * the name the app's copy uses; hands on to it. */
package reflectionjvm;

import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Class<?> toJavaClass(ClassDescriptor descriptor) {
        return UtilKt.toJavaClass(descriptor);
    }
}

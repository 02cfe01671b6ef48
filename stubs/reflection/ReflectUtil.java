/*
 * Stand-in access: kotlin-reflect's internal helpers that the grab-bag lambdas' reflection roles
 * call. Kotlin code outside kotlin-reflect cannot see its internal classes, Java can: each method
 * hands on to the library.
 */
package reflection;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.reflect.jvm.internal.RuntimeTypeMapper;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** The Java class of a class descriptor, or null when it has none. */
    public static Class<?> toJavaClass(ClassDescriptor descriptor) {
        return UtilKt.toJavaClass(descriptor);
    }

    /** The Java annotations of an annotated descriptor or type. */
    public static List<Annotation> computeAnnotations(Annotated annotated) {
        return UtilKt.computeAnnotations(annotated);
    }

    /** The JVM signature of a function, as kotlin-reflect maps it. */
    public static String jvmSignature(FunctionDescriptor descriptor) {
        return RuntimeTypeMapper.INSTANCE.mapSignature(descriptor).asString();
    }
}

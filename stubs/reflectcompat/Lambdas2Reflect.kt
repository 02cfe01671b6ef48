// Stand-in: kotlin-reflect's protected JavaAnnotationDescriptor.firstArgument under the name the
// app's merged lambdas use (MultiTaskLambda kinds 6 and 7), read reflectively.
package reflectcompat

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument

val JavaAnnotationDescriptor.d: JavaAnnotationArgument?
    get() = JavaAnnotationDescriptor::class.java.getDeclaredField("firstArgument")
        .apply { isAccessible = true }.get(this) as JavaAnnotationArgument?

// Stand-in: kotlin-reflect's private RawSubstitution.eraseInflexibleBasedOnClassDescriptor under the
// name BannerLoadCallback's kind 1 (a merged kotlin-reflect lambda) calls; the shipped jar keeps it
// private, so it is called reflectively.
package reflectcompat

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/** The type erased against [declaration], and whether it was erased (RawSubstitution.eraseInflexibleBasedOnClassDescriptor). */
@Suppress("UNCHECKED_CAST")
fun RawSubstitution.a(type: SimpleType, declaration: ClassDescriptor, attr: JavaTypeAttributes): Pair<SimpleType, Boolean> =
    RawSubstitution::class.java.getDeclaredMethod(
        "eraseInflexibleBasedOnClassDescriptor",
        SimpleType::class.java, ClassDescriptor::class.java, JavaTypeAttributes::class.java,
    ).apply { isAccessible = true }.invoke(this, type, declaration, attr) as Pair<SimpleType, Boolean>

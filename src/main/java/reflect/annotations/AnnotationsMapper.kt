/*
 * One-argument function that wraps each Annotations value in a new AnnotationsHolder with 1 as its
 * second argument; INSTANCE is the shared instance.
 */
package reflect.annotations

import kotlin.Function1
import kotlin.jvm.internal.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import shared.AnnotationsHolder

class AnnotationsMapper(arity: Int) : k_2(arity), Function1<Annotations, Any> {
    override fun invoke(annotations: Annotations): Any {
        return AnnotationsHolder(annotations, 1)
    }

    companion object {
        @JvmField
        val INSTANCE = AnnotationsMapper(1)
    }
}

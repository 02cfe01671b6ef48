// Stand-in: kotlin-reflect's KotlinReflectionInternalError thrown by its value-class caller, under the name BillboardUtils' reflection copy calls.
package diagnostics

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/** The internal failures of reflective calls. */
object ReflectionErrors {
    @JvmStatic
    fun missingUnboxMethod(cls: Class<*>, prefix: String, middle: String, descriptor: Any?): Nothing =
        throw KotlinReflectionInternalError(prefix + cls + middle + descriptor + ")")
}

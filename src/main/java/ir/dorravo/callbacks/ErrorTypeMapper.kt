/*
 * One-argument function with two modes chosen by caseId. Case 0 requires a Boolean argument,
 * ignores its value and returns a SupertypeSet holding only the loop-in-supertypes error type. Any
 * other case returns the KotlinType's toString. The companion holds one shared instance of each
 * mode.
 */
package ir.dorravo.callbacks

import app.support.SdkHelpers
import kotlin.Function1
import kotlin.jvm.internal.k_2
import kotlin.reflect.jvm.internal.impl.types.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ErrorTypeMapper(arity: Int, @JvmField val caseId: Int) : k_2(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                p1 as Boolean
                SupertypeSet(
                    SdkHelpers.singletonListOf(ErrorUtils.ERROR_TYPE_FOR_LOOP_IN_SUPERTYPES) as Collection<KotlinType>
                )
            }
            else -> (p1 as KotlinType).toString()
        }
    }

    companion object {
        @JvmField
        val ERROR_FACTORY = ErrorTypeMapper(1, 0)

        @JvmField
        val STRING_FACTORY = ErrorTypeMapper(1, 1)
    }
}

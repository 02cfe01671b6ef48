/*
 * Packs three predicates over UnwrappedType into one Function1 class and selects the check by
 * mode; the companion holds one arity-1 instance per mode.
 */
package typecheck

import kotlin.jvm.internal.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import reflectcompat.isError
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariableTypeConstructorMarker
import reflectcompat.isTypeAliasParameter

class TypeCheckFunction(arity: Int, val mode: Int) : k_2(arity), Function1<Any?, Any> {

    /**
     * Every mode casts p1 to UnwrappedType, so any other input throws ClassCastException; any mode
     * other than 0 or 1 runs the error-or-stub check.
     */
    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> {
            val type = p1 as UnwrappedType
            val declarationDescriptor = type.constructor.declarationDescriptor
            // A type without a declaration descriptor gives false rather than null.
            declarationDescriptor?.isTypeAliasParameter() ?: false
        }
        1 -> {
            val type = p1 as UnwrappedType
            val declarationDescriptor = type.constructor.declarationDescriptor
            // True only for type alias or type parameter descriptors; class descriptors and a
            // missing descriptor give false.
            declarationDescriptor != null &&
                (declarationDescriptor is TypeAliasDescriptor || declarationDescriptor is TypeParameterDescriptor)
        }
        else -> {
            val type = p1 as UnwrappedType
            // True for builder-inference stub types, types whose constructor is a type variable,
            // and error types.
            type is StubTypeForBuilderInference ||
                type.constructor is TypeVariableTypeConstructorMarker ||
                type.isError()
        }
    }

    companion object {
        val IS_TYPE_ALIAS_PARAMETER = TypeCheckFunction(1, 0)
        val IS_TYPE_ALIAS_OR_PARAMETER = TypeCheckFunction(1, 1)
        val IS_ERROR_OR_STUB = TypeCheckFunction(1, 2)
    }
}

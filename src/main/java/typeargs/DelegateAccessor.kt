package typeargs

import app.lambda.SwitchLambda
import reflection.ReflectType
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * The Java type of type argument [index] of the type that [outer] (SwitchLambda case 3) lists the
 * arguments of: an array's component type, or the parameterized type's argument, a wildcard giving
 * its lower bound, else its upper bound. [argumentTypes] holds the parameterized type's arguments.
 */
class DelegateAccessor(
    private val index: Int,
    private val outer: SwitchLambda,
    private val argumentTypes: Lazy<Any?>,
) : () -> Type {
    override fun invoke(): Type {
        val owner = outer.receiver as ReflectType
        return when (val javaType = owner.computeJavaType!!.invoke()) {
            is Class<*> -> if (javaType.isArray) javaType.componentType else Any::class.java
            is GenericArrayType -> {
                if (index != 0) throw IllegalStateException("Array type has been queried for a non-0th argument: $owner")
                javaType.genericComponentType
            }
            is ParameterizedType -> {
                val argument = (argumentTypes.value as List<*>)[index] as Type
                if (argument !is WildcardType) argument
                else argument.lowerBounds.firstOrNull() ?: argument.upperBounds.first()
            }
            else -> throw IllegalStateException("Non-generic type has been queried for arguments: $owner")
        }
    }
}

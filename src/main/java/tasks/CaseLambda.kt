package tasks

import app.lambda.SwitchLambda
import reflection.ReflectType
import reflectcompat.parameterizedTypeArguments

/**
 * A lazy computation over a SwitchLambda's receiver; [kind] picks it. Kind 8 gives the type
 * arguments of the receiver type's Java type, which must be known.
 */
class CaseLambda(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        8 -> ((target as SwitchLambda).receiver as ReflectType).computeJavaType!!.invoke().parameterizedTypeArguments
        else -> throw IllegalArgumentException("Unknown CaseLambda kind $kind")
    }
}

/*
 * Exposes ValueParameterDescriptor.declaresDefaultValue as a one-argument function reference,
 * reporting its owner class, name and JVM signature for reflection; invoking it returns whether
 * the parameter declares a default value.
 */
package descriptors

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

object DeclaresDefaultValueFunction : FunctionReference(1), (ValueParameterDescriptor) -> Any? {
    override fun getOwner() = Reflection.getOrCreateKotlinClass(ValueParameterDescriptor::class.java)

    override val name get() = "declaresDefaultValue"

    override fun getSignature() = "declaresDefaultValue()Z"

    override fun invoke(p1: ValueParameterDescriptor): Boolean = p1.declaresDefaultValue()
}

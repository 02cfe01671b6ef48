/* Stand-in: kotlin-reflect's internal member callers (the shipped jar has them generic and under
 * other names): the caller type, the bound static caller, and the wrapper for inline-class calls. */
package callers

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

interface Caller

/** A static method's caller whose first argument (the receiver) is already bound. */
class BoundStaticCaller(@JvmField val receiver: Any?) : Caller

/** Wraps a caller whose call passes an inline-class value, boxing and unboxing around it. */
class InlineClassAwareCaller(
    @JvmField val caller: Caller,
    @JvmField val descriptor: CallableMemberDescriptor,
    @JvmField val isDefault: Boolean,
) : Caller

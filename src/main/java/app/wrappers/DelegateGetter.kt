/*
 * Gives delegate access for a property owner. Kind 0 wraps the owner in a DelegateAccessor. Any
 * other kind reads the delegate field of a bound property reference, and the result is null when
 * the property is not delegated.
 */
package app.wrappers

import java.lang.reflect.Field
import kotlin.jvm.internal.Lambda

class DelegateGetter(
    val owner: PropertyOwner,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> DelegateAccessor(owner)
            else -> {
                // Any kind other than 0 needs a PropertyReference owner, or the cast throws.
                val property = owner as PropertyReference
                // A non-delegated property yields no field, so the read below gives null.
                val fieldGetter = if (property.getDescriptor().isDelegated()) property.fieldGetter.invoke() as Field? else null
                val receiver = property.boundReceiver()
                try {
                    // A reference with no bound receiver is only accepted when it is an extension
                    // property.
                    if (receiver === PropertyReference.NO_RECEIVER && property.getDescriptor().getExtensionReceiverParameter() == null) {
                        throw RuntimeException("'" + property + "' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
                    }
                    fieldGetter?.get(receiver)
                } catch (e: IllegalAccessException) {
                    throw com.google.android.gms.internal.measurement.g_2(
                        "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible",
                        e,
                        6
                    )
                }
            }
        }
    }
}

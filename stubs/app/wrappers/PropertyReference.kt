// Stand-in: the Kotlin standard library's PropertyReference as kotlin-reflect's delegate getter reads it (descriptor, backing field, bound receiver), handed on to kotlin-reflect.
package app.wrappers

import java.lang.reflect.Field
import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.javaField
import reflection.PropertyReflect

/**
 * A property as DelegateGetter reads it (its owner): the descriptor, the field that holds the
 * property's value or, when it is delegated, its delegate, and the receiver the reference is bound
 * to. Each hands on to kotlin-reflect.
 */
open class PropertyReference(@JvmField val property: KProperty<*>) {

    fun getDescriptor(): PropertyDescriptor = PropertyReflect.descriptor(property)

    /** Reads the property's backing field (for a delegated property, the delegate's field). */
    val fieldGetter: () -> Field? = { property.javaField }

    /** The bound receiver, or NO_RECEIVER for an unbound reference. */
    fun boundReceiver(): Any? = PropertyReflect.boundReceiver(property)

    override fun toString(): String = property.toString()

    companion object {
        @JvmField
        val NO_RECEIVER: Any = CallableReference.NO_RECEIVER
    }
}

/** DelegateGetter's owner: the property reference itself. */
typealias PropertyOwner = PropertyReference

/** DelegateGetter kind 0: the property's getter, as kotlin-reflect gives it. */
fun DelegateAccessor(owner: PropertyOwner): KProperty.Getter<*> = owner.property.getter

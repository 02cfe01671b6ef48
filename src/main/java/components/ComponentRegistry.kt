package components

import app.di.CoreComponent
import config.ComponentLocator
import ir.dorravo.internal.MetrixCoreComponent

/**
 * The SDK's own components, read by the dependency providers. Each getter fails like an unset
 * lateinit property while its component is not initialized.
 */
object ComponentRegistry {
    @JvmStatic
    val coreComponent: MetrixCoreComponent
        get() = ComponentLocator.getComponent(CoreComponent::class.java) as MetrixCoreComponent?
            ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")

    /** The lifecycle is part of the core component. */
    @JvmStatic
    val lifecycleComponent: MetrixCoreComponent
        get() = coreComponent
}

package ir.dorravo.notification.di

import components.ComponentRegistry
import config.AutomationStateHolder

object CoreLifecycle_Provider {

    fun get(): AutomationStateHolder {
        // Fails when the core component has not been initialized yet
        ComponentRegistry.coreComponent
        // The qualified path targets the core provider, not this wrapper object.
        return ir.dorravo.internal.CoreLifecycle_Provider.get()
    }
}

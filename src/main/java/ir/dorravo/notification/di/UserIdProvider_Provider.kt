package ir.dorravo.notification.di

import components.ComponentRegistry
import ir.dorravo.UserAttributeStore

object UserIdProvider_Provider {
    fun get(): UserAttributeStore {
        // Fails when the core component has not been initialized yet
        ComponentRegistry.coreComponent
        // Qualified so the call reaches the core provider, not this object.
        return ir.dorravo.UserIdProvider_Provider.get()
    }
}

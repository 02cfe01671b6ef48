package ir.dorravo.notification.di

import components.ComponentRegistry
import config.PersistentStoreFactory

object MetrixStorage_Provider {

    fun get(): PersistentStoreFactory {
        // Fails when the core component has not been initialized yet
        ComponentRegistry.coreComponent
        // Qualified so the call reaches the core provider, not this object.
        return ir.dorravo.internal.MetrixStorage_Provider.get()
    }

}

package ir.dorravo.notification.di

import components.ComponentRegistry
import config.MoshiHolder

object MetrixMoshi_Provider {
    fun get(): MoshiHolder {
        // Fails when the core component has not been initialized yet
        ComponentRegistry.coreComponent
        // Qualified to reach the core module's provider instead of calling itself.
        return ir.dorravo.internal.MetrixMoshi_Provider.get()
    }
}

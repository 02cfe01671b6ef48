package ir.dorravo.notification.actions

import action.ActionContextFactory
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider

internal object ActionContextFactory_Provider {
    private lateinit var instance: ActionContextFactory

    /**
     * Builds the factory on the first call, then returns that same instance.
     */
    fun get(): ActionContextFactory {
        if (!::instance.isInitialized) {
            instance = ActionContextFactory(MetrixMoshi_Provider.get(), Context_Provider.get())
        }
        return instance
    }
}

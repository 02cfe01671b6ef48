/*
 * Lazily builds and caches one InAppMessageConfig. It is wired to the shared
 * InAppMessagingComponent from InAppMessageControllerFactory_Provider and to the core lifecycle
 * and task scheduler singletons.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.notification.di.CoreLifecycle_Provider
import ir.dorravo.notification.di.TaskScheduler_Provider
import app.inapp.InAppMessageConfig

object InAppMessageHandler_Provider {
    private var instance: InAppMessageConfig? = null

    fun get() = instance ?: InAppMessageConfig(
        InAppMessageControllerFactory_Provider.get(),
        CoreLifecycle_Provider.get(),
        TaskScheduler_Provider.get()
    ).also {
        instance = it
    }
}

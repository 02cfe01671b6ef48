/*
 * Lazily builds one InAppMessagingComponent from the provider singletons of its five dependencies
 * and caches it in instance. Each dependency's provider is called first, so the first get also
 * creates any dependency not yet built.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.notification.actions.ActionContextFactory_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.messaging.MessageSender_Provider
import app.inapp.InAppMessagingComponent

object InAppMessageControllerFactory_Provider {
    private var instance: InAppMessagingComponent? = null

    fun get() = instance ?: InAppMessagingComponent(
        TaskController_Provider.get(),
        InAppMessageLifecycle_Provider.get(),
        ActionContextFactory_Provider.get(),
        MessageSender_Provider.get(),
        MetrixStorage_Provider.get()
    ).also {
        instance = it
    }
}

/*
 * Lazily builds and caches one InAppMessageManager. It takes the same five dependency providers as
 * InAppMessageControllerFactory_Provider, so both objects share those singletons while each keeps
 * its own instance.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.notification.actions.ActionContextFactory_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.messaging.MessageSender_Provider
import app.inapp.InAppMessageManager

object InAppMessageController_Provider {
    private var instance: InAppMessageManager? = null

    fun get() = instance ?: InAppMessageManager(
        TaskController_Provider.get(),
        InAppMessageLifecycle_Provider.get(),
        ActionContextFactory_Provider.get(),
        MessageSender_Provider.get(),
        MetrixStorage_Provider.get()
    ).also {
        instance = it
    }
}

/*
 * Lazily creates one DependencyHolder from the post office, message sender, notification config
 * store, notification controller, status reporter and in-app controller factory providers, then
 * returns the cached holder on later calls.
 */
package ir.dorravo.notification.messages

import app.container.DependencyHolder
import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider
import ir.dorravo.notification.internal.NotificationConfig_Provider
import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.notification.messaging.PostOffice_Provider
import ir.dorravo.notification.push.NotificationController_Provider
import ir.dorravo.notification.push.NotificationStatusReporter_Provider

internal object MessageDispatcher_Provider {

    private lateinit var instance: DependencyHolder

    fun get(): DependencyHolder {
        if (!::instance.isInitialized) {
            // NotificationConfig_Provider.get() here may itself build the SharedPreferences-backed
            // ConfigStore if nothing has requested it yet.
            instance = DependencyHolder(
                PostOffice_Provider.get(),
                MessageSender_Provider.get(), NotificationConfig_Provider.get(),
                NotificationController_Provider.get(),
                NotificationStatusReporter_Provider.get(),
                InAppMessageControllerFactory_Provider.get(),
            )
        }
        return instance
    }

}

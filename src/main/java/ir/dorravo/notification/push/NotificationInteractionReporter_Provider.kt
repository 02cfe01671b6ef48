/*
 * Builds one NotificationInteractionStore on the first get() from the message sender, a new
 * NotificationConfig, the shared storage and the shared badge counter, then returns that cached
 * instance.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.messaging.MessageSender_Provider
import notification2.NotificationConfig
import notification2.NotificationInteractionStore

/** The store of each shown notification's timings, made once. */
object NotificationInteractionReporter_Provider {
    private var instance: NotificationInteractionStore? = null

    /**
     * The controller and app installer providers both pass this same store on.
     */
    @JvmStatic
    fun get(): NotificationInteractionStore = instance ?: NotificationInteractionStore(
        MessageSender_Provider.get(),
        NotificationConfig(Context_Provider.get()),
        MetrixStorage_Provider.get(),
        NotificationStorage_Provider.get(),
    ).also { instance = it }
}

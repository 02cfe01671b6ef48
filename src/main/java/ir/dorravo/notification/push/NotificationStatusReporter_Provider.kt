package ir.dorravo.notification.push

import ir.dorravo.notification.messaging.MessageSender_Provider
import notification2.NotificationStatusReporter

/** The reporter of each notification's outcome to the server, made once. */
object NotificationStatusReporter_Provider {
    private var instance: NotificationStatusReporter? = null

    @JvmStatic
    fun get(): NotificationStatusReporter =
        instance ?: NotificationStatusReporter(MessageSender_Provider.get(), NotificationErrorHandler_Provider.get())
            .also { instance = it }
}

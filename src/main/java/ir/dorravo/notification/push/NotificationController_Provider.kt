/*
 * Builds one NotificationController on the first get() and returns that cached instance
 * afterwards; the controller gets a NotificationComponents bundle of context, config, error
 * counts, file downloader, storage and Moshi, next to the status reporter, interaction store, task
 * scheduler, badge counter and screen waker.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.di.TaskScheduler_Provider
import ir.dorravo.notification.utils.FileDownloader_Provider
import ir.dorravo.notification.utils.ScreenWaker_Provider
import notification2.NotificationComponents
import notification2.NotificationConfig
import notification2.NotificationController

/** The notification controller, made once from the notification parts. */
object NotificationController_Provider {
    private var instance: NotificationController? = null

    /**
     * Each dependency provider builds its own instance on first use, so the error counts passed
     * here are the same instance the status reporter holds, while NotificationConfig is made new
     * each time.
     */
    @JvmStatic
    fun get(): NotificationController = instance ?: NotificationController(
        NotificationComponents(
            Context_Provider.get(),
            NotificationConfig(Context_Provider.get()),
            NotificationErrorHandler_Provider.get(),
            FileDownloader_Provider.get(),
            MetrixStorage_Provider.get(),
            MetrixMoshi_Provider.get(),
        ),
        NotificationStatusReporter_Provider.get(),
        NotificationInteractionReporter_Provider.get(),
        TaskScheduler_Provider.get(),
        NotificationStorage_Provider.get(),
        ScreenWaker_Provider.get(),
    ).also { instance = it }
}

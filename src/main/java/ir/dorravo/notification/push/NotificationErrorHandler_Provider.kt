/*
 * Builds one NotificationErrorStats from the shared storage and Moshi on the first get(); the
 * controller and status reporter providers both receive this same instance.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import notification2.NotificationErrorStats

/** The per-message build error counts, made once. */
object NotificationErrorHandler_Provider {
    private var instance: NotificationErrorStats? = null

    @JvmStatic
    fun get(): NotificationErrorStats =
        instance ?: NotificationErrorStats(MetrixStorage_Provider.get(), MetrixMoshi_Provider.get()).also { instance = it }
}

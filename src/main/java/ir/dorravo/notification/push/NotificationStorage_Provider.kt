package ir.dorravo.notification.push

import ir.dorravo.notification.di.Context_Provider
import notification2.BadgeCounter

/** The notification badge count store, made once. */
object NotificationStorage_Provider {
    private var instance: BadgeCounter? = null

    @JvmStatic
    fun get(): BadgeCounter = instance ?: BadgeCounter(Context_Provider.get()).also { instance = it }
}

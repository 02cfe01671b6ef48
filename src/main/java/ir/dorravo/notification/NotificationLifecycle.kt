package ir.dorravo.notification

import androidx.lifecycle.DefaultLifecycleObserver
import functions.Consumer
import ir.dorravo.notification.push.NotificationController_Provider

/**
 * The notification part's lifecycle: it follows the app's process lifecycle, and [b] receives the
 * device's boot completion, after which the scheduled notifications are handed to the alarm again
 * (alarms do not survive a reboot).
 */
class NotificationLifecycle : DefaultLifecycleObserver {
    @JvmField
    val b: Consumer = Consumer { booted ->
        if (booted == true) NotificationController_Provider.get().restoreScheduled()
    }
}

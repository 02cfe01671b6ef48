/*
 * Describes how a NotificationBuildTask is enqueued for one notification, taking delay, backoff
 * policy and attempt limit from the cached store and naming the work after the notification.
 */
package app.tasks

import app.device.Duration
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import app.util.AppUtils
import com.google.firebase.messaging.a0_2
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.tasks.NotificationBuildTask
import kotlin.reflect.KClass

internal class NotificationBuildWorker(private val notification: NotificationMessage) : LazyBaseModel() {
  override fun getWorkPolicy(): ExistingPeriodicWorkPolicy {
    return ExistingPeriodicWorkPolicy.REPLACE
  }

  override fun getInitialDelay(): Duration {
    val persistentStore = cachedLazy.value
    val delay = persistentStore.getLong("notif_build_backoff_delay")
    var millis: Long? = delay
    // A negative stored delay means none is set: -1 yields the 20 second default, while 5000
    // yields 5000 ms.
    if (millis!! < 0) {
      millis = null
    }
    return millis?.let { AppUtils.fromMillis(it) } ?: AppUtils.fromSeconds(20)
  }

  override fun getBackoffPolicy(): BackoffPolicy? {
    val value = cachedLazy.value
    return a0_2(value, "notif_build_backoff_policy", BackoffPolicy.LINEAR, BackoffPolicy::class.java).get() as BackoffPolicy?
  }

  override fun getMaxAttempts(): Int {
    val persistentStore = cachedLazy.value
    // A removed key forces the default of 8 even if preferences still hold a value.
    if ((persistentStore.removedKeys.contains("notif_build_max_attempts"))) {
      return 8
    }
    // A cached value that is not an Int is ignored and the preference is read instead, defaulting
    // to 8.
    var value: Int? = persistentStore.cachedValues.get("notif_build_max_attempts") as? Int
    if (value == null) {
      value = persistentStore.preferences.getInt("notif_build_max_attempts", 8)
    }
    return value
  }

  override fun getTaskClass(): KClass<*> {
    return NotificationBuildTask::class
  }

  override fun getUniqueName(): String {
    // Notifications sharing a non-blank tag get the same unique name; a null or blank tag such as
    // " " falls back to messageId.
    return if (!notification.tag.isNullOrBlank()) {
      notification.tag!!
    } else {
      notification.messageId
    }
  }
}

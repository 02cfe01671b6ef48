/*
 * Describes how the FCM token registration task is enqueued: replace policy, an initial delay from
 * DelayUtils.backoffDelay on the cached store, and a fixed unique name. The backoff policy comes
 * from passing the key and EXPONENTIAL to a0_2.
 */
package app.tasks

import app.device.Duration
import app.metrix.utils.DelayUtils
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import com.google.firebase.messaging.a0_2
import ir.dorravo.notification.tasks.FcmTokenRegistrationTask
import kotlin.reflect.KClass

internal class FcmTokenRegistrationWorker : LazyBaseModel() {
  /**
   * With WorkManager's REPLACE, enqueuing under an existing unique name cancels the earlier work.
   */
  override fun getWorkPolicy(): ExistingPeriodicWorkPolicy {
    return ExistingPeriodicWorkPolicy.REPLACE
  }

  override fun getInitialDelay(): Duration? {
    return DelayUtils.backoffDelay(cachedLazy.value)
  }

  override fun getBackoffPolicy(): BackoffPolicy? {
    val value = cachedLazy.value
    return a0_2(
      value, "registration_backoff_policy", BackoffPolicy.EXPONENTIAL, BackoffPolicy::class.java
    ).get() as BackoffPolicy?
  }

  override fun getTaskClass(): KClass<*> {
    return FcmTokenRegistrationTask::class
  }

  override fun getUniqueName(): String? {
    return "metrix_fcm_token_registration_one_time"
  }
}

/*
 * Builds one FcmTokenManager on the first get() from the shared token store and task scheduler,
 * then returns that cached instance.
 */
package ir.dorravo.notification.messaging.fcm

import app.push.FcmTokenManager
import ir.dorravo.notification.di.TaskScheduler_Provider

/** The push token's registration, made once. */
object FcmTokenManager_Provider {
    private var instance: FcmTokenManager? = null

    @JvmStatic
    fun get(): FcmTokenManager = instance ?: FcmTokenManager(FcmTokenStore_Provider.get(), TaskScheduler_Provider.get())
        .also { instance = it }
}

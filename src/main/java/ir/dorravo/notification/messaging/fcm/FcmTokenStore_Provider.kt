/*
 * Builds one FcmTokenStore from the shared context on the first get(), and each later call returns
 * that same cached instance.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.notification.di.Context_Provider
import push.FcmTokenStore

/** The push token store, made once. */
object FcmTokenStore_Provider {
    private var instance: FcmTokenStore? = null

    @JvmStatic
    fun get(): FcmTokenStore = instance ?: FcmTokenStore(Context_Provider.get()).also { instance = it }
}

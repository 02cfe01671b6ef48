/*
 * Lazily builds one ConfigStore from a private SharedPreferences file and the shared Moshi holder
 * on the first get() call, then returns that cached instance on later calls.
 */
package ir.dorravo.notification.internal

import android.content.Context
import app.transport.ConfigStore
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider

internal object NotificationConfig_Provider {

    private lateinit var instance: ConfigStore

    fun get(): ConfigStore {
        if (!::instance.isInitialized) {
            val context = Context_Provider.get()
            val moshiHolder = MetrixMoshi_Provider.get()
            // MODE_PRIVATE keeps the preferences file readable only by this app.
            val sharedPreference = context.getSharedPreferences(
                configStoreFilename,
                Context.MODE_PRIVATE
            )
            instance = ConfigStore(
                sharedPreference,
                moshiHolder
            )
        }
        return instance
    }

}

private const val configStoreFilename = "notification_config_store"

/*
 * Lazily builds a ConfigHolder from the context provider on first get() and returns that cached
 * instance afterwards.
 */
package ir.dorravo.notification

import app.bridge2.ConfigHolder
import ir.dorravo.notification.di.Context_Provider

object AppManifest_Provider {
    private var instance: ConfigHolder? = null

    fun get(): ConfigHolder {
        val existing = instance
        if (existing != null) return existing
        return ConfigHolder(Context_Provider.get()).also { instance = it }
    }
}

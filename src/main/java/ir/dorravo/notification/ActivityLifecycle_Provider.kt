/*
 * Lazily creates one ActivityLifecycleListener from the in-app message lifecycle provider, then
 * returns the cached object.
 */
package ir.dorravo.notification

import app.bridge2.ActivityLifecycleListener
import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider

object ActivityLifecycle_Provider {
    /**
     * Unsynchronized, so concurrent first calls may build separate listeners.
     */
    private var instance: ActivityLifecycleListener? = null

    fun get(): ActivityLifecycleListener {
        val existing = instance
        if (existing != null) return existing
        return ActivityLifecycleListener(InAppMessageLifecycle_Provider.get()).also { instance = it }
    }
}

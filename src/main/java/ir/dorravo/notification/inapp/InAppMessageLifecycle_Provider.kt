/*
 * Creates one InAppLifecycleTracker on the first get and returns that cached instance on later
 * calls.
 */
package ir.dorravo.notification.inapp

import app.inapp.InAppLifecycleTracker

object InAppMessageLifecycle_Provider {
    private var instance: InAppLifecycleTracker? = null

    fun get() = instance ?: InAppLifecycleTracker().also {
        instance = it
    }
}

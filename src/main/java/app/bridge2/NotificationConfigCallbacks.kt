package app.bridge2

import android.content.ComponentCallbacks
import android.content.res.Configuration

import ir.dorravo.notification.NotificationInitializer
import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider

/**
 * Passes configuration changes, together with the current activity,
 * on to the in-app message lifecycle.
 */
class NotificationConfigCallbacks(private val initializer: NotificationInitializer) : ComponentCallbacks {
    /**
     * currentActivity!! throws when no activity is current; the catch swallows that, so such
     * configuration changes are dropped silently.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            initializer.run {
                notificationComponent
                val inAppMessageLifecycle = InAppMessageLifecycle_Provider.get()
                inAppMessageLifecycle.onConfigurationChanged(newConfig, inAppMessageLifecycle.currentActivity!!)
            }
        } catch (ignore: Exception) {
            // Nothing to do in here
        }
    }

    override fun onLowMemory() {/*Unnecessary*/}
}

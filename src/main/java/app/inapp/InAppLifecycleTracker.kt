/*
 * Tracks the current activity and keeps registries of activity hooks, message managers and their
 * global-layout listeners, all shared through the companion. Hooks added with addCallback are
 * attached at once when an activity is present, and registerMessage installs a layout listener on
 * the activity's decor view. When an orientation change is handled by the activity itself, every
 * hook is detached and then re-attached, and new layout listeners are added for all registered
 * messages.
 */
package app.inapp

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import app.logging.Logger2
import java.util.concurrent.ConcurrentHashMap

class InAppLifecycleTracker {
    @JvmField
    var currentActivity: Activity? = null

    /** The tracked activity under the obfuscated name the in-app message's UI-thread step reads. */
    val a: Activity? get() = currentActivity

    fun onConfigurationChanged(newConfig: Configuration, activity: Activity) {
        // Nothing happens until currentActivity is set.
        val lastKnownActivity = currentActivity ?: return
        try {
            // The method continues only when the activity's manifest says the activity handles
            // orientation changes itself. Otherwise the system recreates the activity.
            if ((lastKnownActivity.packageManager
                    .getActivityInfo(lastKnownActivity.componentName, 0).configChanges
                        and ActivityInfo.CONFIG_ORIENTATION) == 0
            ) {
                return
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return
        }

        val orientation = newConfig.orientation
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                Logger2.debug(
                    "InAppMessageLifecycle",
                    "Configuration Orientation Change: LANDSCAPE ($orientation)" +
                            " on activity: $activity"
                )
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                Logger2.debug(
                    "InAppMessageLifecycle",
                    "Configuration Orientation Change: PORTRAIT ($orientation)" +
                            " on activity: $activity"
                )
            }
        }

        // Every hook is detached before any hook is re-attached.
        callbacks.values.forEach { it.onActivityDetached(activity) }
        callbacks.values.forEach { it.onActivityAttached(activity) }
        // Each new listener overwrites the layoutListeners entry stored under the same key.
        val observer = currentActivity!!.window.decorView.viewTreeObserver
        for (entry in messages) {
            val layoutListener = InAppMessageLayoutListener(this, entry.value, entry.key)
            observer.addOnGlobalLayoutListener(layoutListener)
            layoutListeners[entry.key] = layoutListener
        }
    }

    fun addCallback(key: String, callback: ActivityHook) {
        callbacks[key] = callback
        currentActivity?.let {
            callback.onActivityAttached(it)
        }
    }

    fun registerMessage(message: InAppMessageManager) {
        // Every message is registered under the single CONTROLLER_KEY, so a later registration
        // replaces the earlier entry.
        val key = InAppKeys.CONTROLLER_KEY
        currentActivity?.let {
            val observer = it.window.decorView.viewTreeObserver
            val layoutListener = InAppMessageLayoutListener(this, message, key)
            observer.addOnGlobalLayoutListener(layoutListener)
            layoutListeners[key] = layoutListener
        }
        // The message is stored even when no activity is tracked, so a later orientation change
        // can still build its listener.
        messages[key] = message
    }

    /** Runs the work now when an activity is tracked; the label names the work in the log. */
    fun runWhenReady(label: String, work: Runnable) {
        if (currentActivity == null) {
            Logger2.debug("InAppMessageLifecycle", "No activity for $label")
            return
        }
        work.run()
    }

    fun logCurrentActivity() {
        Logger2.debug(
            "InAppMessageLifecycle", "currentActivity is NOW: ${
                currentActivity?.javaClass?.simpleName ?: "null"
            }"
        )
    }

    companion object {
        /**
         * Concurrent maps allow these registries to be read and changed from more than one thread.
         */
        @JvmField
        val callbacks = ConcurrentHashMap<String, ActivityHook>()
        @JvmField
        val messages = ConcurrentHashMap<String, InAppMessageManager>()
        @JvmField
        val layoutListeners = ConcurrentHashMap<String, InAppMessageLayoutListener>()

        @JvmStatic
        fun removeCallback(key: String) {
            callbacks.remove(key)
        }
    }
}

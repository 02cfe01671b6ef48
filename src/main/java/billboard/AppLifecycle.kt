/*
 * Counts the app's started activities and runs appOpened's subscribers only when that count leaves
 * zero. The app coming back from the background therefore fires it again, while moving from one
 * activity to another does not.
 */
package billboard

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's foreground transitions as the billboard config fetcher follows them: appOpened runs
 * its subscribers, each in a coroutine of its own, whenever the first activity of the app starts.
 */
class AppLifecycle(application: Application) {
    @JvmField
    val appOpened = AppOpenedStream()

    private var started = 0

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // The post-increment compares the old value: a start at 0 emits and leaves 1, and
                // a start at 1 leaves 2 without emitting.
                if (started++ == 0) appOpened.emit()
            }

            override fun onActivityStopped(activity: Activity) {
                // Keeps the count from going below zero.
                if (started > 0) started--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    class AppOpenedStream {
        private val subscribers = ArrayList<suspend () -> Unit>()
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        fun subscribe(block: suspend () -> Unit) {
            subscribers.add(block)
        }

        fun emit() {
            // Iterates over a copy, so a block that subscribes during emit does not disturb this
            // loop. SupervisorJob keeps one failing block from cancelling the others.
            subscribers.toList().forEach { block -> scope.launch { block() } }
        }
    }
}

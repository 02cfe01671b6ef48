/*
 * Resume and pause callbacks log an activity's simple class name and push it into the tracker's
 * resumed or paused value.
 */
package app.session

import android.app.Activity
import app.logging.AppLogger

class ActivityStateAction(
    private val state: ActivityLifecycleTracker,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        AppLogger.debug("Lifecycle", "Activity ${activity.javaClass.simpleName} was resumed.")
        // Only the simple name is sent, so same-named activities in different packages look alike.
        state.config.resumedActivities.setValue(activity.javaClass.simpleName)
    }
}

class ActivityPauseStateAction(
    private val state: ActivityLifecycleTracker,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        AppLogger.debug("Lifecycle", "Activity ${activity.javaClass.simpleName} was paused.")
        state.config.pausedActivities.setValue(activity.javaClass.simpleName)
    }
}

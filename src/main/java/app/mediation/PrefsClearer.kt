/*
 * Clears the given key through the PrefsHelper instance for the scheduler's context; both kinds
 * make the identical call.
 */
package app.mediation

import app.prefs.PrefsHelper
import scheduler.TaskScheduler

internal class PrefsClearer(private val owner: TaskScheduler, private val key: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> PrefsHelper.getInstance(owner.context).clear(key)
            else -> PrefsHelper.getInstance(owner.context).clear(key)
        }
    }
}

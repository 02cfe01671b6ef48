// Stand-in: WorkManager's processor state as SwitchRunnable case 18 notifies its listeners that a
// work finished.
package app.execution

import app.dispatch.WorkGenerationalId

class ExecutionTracker {
    fun interface Listener {
        fun onWorkFinished(id: WorkGenerationalId, needsReschedule: Boolean)
    }

    @JvmField
    val lock = Any()

    @JvmField
    val listeners: MutableList<Listener> = ArrayList()
}

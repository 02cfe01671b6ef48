package billboard

import app.mediation.ExecutorHelpers.executeUi
import scheduling.AdManagerHolder as AdSession
import java.util.LinkedHashMap
import kotlin.jvm.internal.Lambda

internal class PendingTask(
    val registry: AdSession,
    val key: String,
    val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Kind 0 runs the task stored under key, doing nothing if the key is absent. Other kinds post
     * a kind 0 task through executeUi.
     */
    override fun invoke() {
        when (kind) {
            0 -> (registry.scheduledTasks as LinkedHashMap<String, ScheduledTask>)[key]?.todo?.run()
            else -> executeUi(PendingTask(registry, key, 0))
        }
    }
}

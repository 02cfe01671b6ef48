// Stand-in: WorkManager's WorkRequest.Builder under an obfuscated name (tags d, spec c with constraints j and input e, backoff, initial delay); build() hands on to androidx.work's own one-time or periodic builder.
package app.tasks2

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit

/**
 * A work request being built for TaskScheduler: its tags (d), its spec (c: constraints j and input
 * e), backoff and initial delay. build() hands it to androidx.work's own builders, one-time or
 * periodic by the constructor used.
 */
class a0_2 private constructor(
    private val workerClass: Class<*>,
    private val repeatInterval: Pair<Long, TimeUnit>?,
    private val flexInterval: Pair<Long, TimeUnit>?,
) {

    class Spec {
        @JvmField var j: Constraints = Constraints.NONE
        @JvmField var e: Data = Data.EMPTY
    }

    /** One-time work. */
    constructor(workerClass: Class<*>) : this(workerClass, null, null)

    /** Periodic work. */
    constructor(workerClass: Class<*>, repeat: Long, repeatUnit: TimeUnit, flex: Long, flexUnit: TimeUnit) :
        this(workerClass, repeat to repeatUnit, flex to flexUnit)

    @JvmField val d: MutableSet<String> = LinkedHashSet()

    @JvmField val c = Spec()

    private var backoff: Pair<BackoffPolicy, Long>? = null
    private var initialDelaySeconds = 0L

    /** Backoff policy and delay in milliseconds. */
    fun b(policy: BackoffPolicy, delayMillis: Long): a0_2 {
        backoff = policy to delayMillis
        return this
    }

    /** Initial delay in seconds. */
    fun c(delaySeconds: Long): a0_2 {
        initialDelaySeconds = delaySeconds
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): WorkRequest {
        val worker = workerClass as Class<out ListenableWorker>
        val builder: WorkRequest.Builder<*, *> = if (repeatInterval != null) {
            val flex = flexInterval ?: repeatInterval
            PeriodicWorkRequest.Builder(worker, repeatInterval.first, repeatInterval.second, flex.first, flex.second)
        } else {
            OneTimeWorkRequest.Builder(worker)
        }
        d.forEach { builder.addTag(it) }
        builder.setConstraints(c.j)
        builder.setInputData(c.e)
        backoff?.let { builder.setBackoffCriteria(it.first, it.second, TimeUnit.MILLISECONDS) }
        if (initialDelaySeconds > 0) builder.setInitialDelay(initialDelaySeconds, TimeUnit.SECONDS)
        return builder.build()
    }
}

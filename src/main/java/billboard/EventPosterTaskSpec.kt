/*
 * Describes the one-time WorkManager job that runs the billboard event poster. It waits 30
 * seconds, backs off exponentially and needs a connected network. KEEP leaves a pending poster
 * with the same name in place instead of replacing it. The caller's retryCount becomes the attempt
 * limit.
 */
package billboard

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import app.device.Duration
import app.time.DurationFormatter
import ir.tapsell.mediation.billboard.ad.event.EventPosterTask
import scheduler.ReportTask
import kotlin.reflect.KClass

internal data class EventPosterTaskSpec(val retryCount: Int) : ReportTask() {

    override val workerClass: KClass<*>
        get() = EventPosterTask::class

    override val taskName: String
        get() = "tapsell_billboard_event_poster_task"

    override val initialDelay: Duration
        get() = DurationFormatter.seconds(30L)

    override val existingWorkPolicy: ExistingWorkPolicy
        get() = ExistingWorkPolicy.KEEP

    override val backoffPolicy: BackoffPolicy
        get() = BackoffPolicy.EXPONENTIAL

    /**
     * Passed through unchanged, so the caller decides the retry budget.
     */
    override val maxAttempts: Int
        get() = retryCount

    override val networkType: NetworkType
        get() = NetworkType.CONNECTED

    /**
     * Replaces the data class default, so log output shows "Options" instead of the class name.
     */
    override fun toString(): String = "Options(retryCount=$retryCount)"
}

/*
 * Configures two background report jobs through the ReportTask contract, choosing every setting
 * from workerId: 0 selects BillboardConfigFetchTask and any other id selects
 * CallbackReportPosterTask. Both need a connected network, start after 30 seconds, allow 2
 * attempts and back off exponentially. They differ only in task class, task name and the policy
 * used when work of the same name is already queued.
 */
package billboard

import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask
import kotlin.reflect.KClass
import scheduler.ReportTask
import app.time.DurationFormatter
import app.device.Duration
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType

class BillboardWorkerSpec(val workerId: Int) : ReportTask() {

    override fun taskClass(): KClass<*> =
        when (workerId) {
            0 -> BillboardConfigFetchTask::class
            else -> CallbackReportPosterTask::class
        }

    override fun taskName(): String =
        when (workerId) {
            0 -> "billboard_one_time_config_fetch_task"
            else -> "tapsell_billboard_callback_report_poster_task"
        }

    override fun requiredNetwork(): NetworkType = NetworkType.CONNECTED

    override fun initialDelay(): Duration = when (workerId) {
        0 -> DurationFormatter.seconds(30L)
        else -> DurationFormatter.seconds(30L)
    }

    override fun existingWorkPolicy(): ExistingWorkPolicy = when (workerId) {
        // REPLACE restarts an already queued config fetch on each new enqueue, while KEEP leaves a
        // queued callback poster in place.
        0 -> ExistingWorkPolicy.REPLACE
        else -> ExistingWorkPolicy.KEEP
    }

    override fun maxAttempts(): Int = when (workerId) {
        0 -> 2
        else -> 2
    }

    override fun backoffPolicy(): BackoffPolicy = when (workerId) {
        0 -> BackoffPolicy.EXPONENTIAL
        else -> BackoffPolicy.EXPONENTIAL
    }

    companion object {
        /**
         * Any id other than 0 behaves like 1, so these two shared instances cover every distinct
         * configuration.
         */
        val CONFIG_FETCH = BillboardWorkerSpec(0)
        val CALLBACK_POSTER = BillboardWorkerSpec(1)
    }
}

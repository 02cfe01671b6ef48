package mediator

import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import app.mediation.OneTimeTaskSpec
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask
import ir.tapsell.mediation.tasks.DefaultWaterfallsRequestTask
import ir.tapsell.mediation.tasks.ReportPosterTask
import ir.tapsell.mediation.tasks.WaterfallUpdateTask
import kotlin.reflect.KClass
import scheduler.ReportTask

/**
 * The one-time tasks that the mediation layer enqueues, each mapped to its worker: the config and
 * user-id fetches (OneTimeTaskSpec), the report poster, the waterfall update of one zone (its zone
 * id is appended to the name), the ad-network config and the default waterfalls.
 */
class TaskType private constructor(private val kind: Int) : ReportTask() {

    override fun taskClass(): KClass<*> = when (kind) {
        0 -> ReportPosterTask::class
        1 -> WaterfallUpdateTask::class
        2 -> AdNetworksConfigRequestTask::class
        else -> DefaultWaterfallsRequestTask::class
    }

    override fun taskName(): String = when (kind) {
        0 -> "tapsell_report_poster_task"
        1 -> "tapsell_waterfall_update_task_"
        2 -> "tapsell_ad_networks_config_task"
        else -> "tapsell_default_waterfalls_task"
    }

    /** A newer waterfall update or config request replaces a pending one; reports join the queue. */
    override fun existingWorkPolicy(): ExistingWorkPolicy = when (kind) {
        0 -> ExistingWorkPolicy.KEEP
        else -> ExistingWorkPolicy.REPLACE
    }

    override fun networkType(): NetworkType = NetworkType.CONNECTED

    override fun maxAttempts(): Int = when (kind) {
        1 -> 2
        else -> 5
    }

    companion object {
        @JvmField val CONFIG_FETCH: ReportTask = OneTimeTaskSpec.CONFIG_FETCH_TASK
        @JvmField val USER_ID_FETCH: ReportTask = OneTimeTaskSpec.USER_ID_TASK
        @JvmField val REPORT_POSTER: ReportTask = TaskType(0)
        @JvmField val mediationReport: ReportTask = REPORT_POSTER
        @JvmField val REQUEST_REPORT: ReportTask = TaskType(1)
        @JvmField val adNetworksConfig: ReportTask = TaskType(2)
        @JvmField val providerInitializer: ReportTask = TaskType(3)
    }
}

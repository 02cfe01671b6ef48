/*
 * Defines the WorkManager periodic job for one of four workers, chosen by an integer kind. Kinds
 * 0, 1 and 2 map to the billboard config fetch, user-id request and core config fetch workers.
 * These share a 30-second initial delay, exponential backoff, a 5-hour interval and 5 attempts.
 * Any other kind maps to the report worker, which uses the parent's initial delay and backoff, a
 * 1-hour interval and 3 attempts. Every kind needs a connected network and keeps work already
 * enqueued under the same name. The companion object hands out the one-time specs from
 * BillboardWorkerSpec.
 */
package billboard

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import app.device.Duration
import app.time.DurationFormatter
import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import ir.tapsell.mediation.sentry.tasks.SentryReportTask
import scheduler.ReportTask
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

internal class BackgroundTaskSpec(
    override val delay: Duration,
    val kind: Int,
) : ReportTask() {

    /**
     * Any kind outside 0..2, including negative values, falls to the report worker here and in
     * every getter below, so each getter's else branch must stay in step with this one.
     */
    override val workerClass: KClass<*>
        get() = when (kind) {
            0 -> BillboardConfigFetchTask::class
            1 -> UserIdRequestTask::class
            2 -> ConfigFetchTask::class
            else -> SentryReportTask::class
        }

    /**
     * The name is the unique work name, so two specs with the same kind share one periodic job.
     */
    override val taskName: String
        get() = when (kind) {
            0 -> "billboard_config_fetch_task"
            1 -> "tapsell_user_id_fetch_task"
            2 -> "tapsell_config_fetch_task"
            else -> "tapsell_sentry_report"
        }

    /**
     * KEEP leaves an already-scheduled job of this name untouched, so scheduling again on each
     * start does not reset its timing.
     */
    override val existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy
        get() = ExistingPeriodicWorkPolicy.KEEP

    override val initialDelay: Duration
        get() = when (kind) {
            0, 1, 2 -> DurationFormatter.seconds(30L)
            else -> super.initialDelay
        }

    override val backoffPolicy: BackoffPolicy
        get() = when (kind) {
            0, 1, 2 -> BackoffPolicy.EXPONENTIAL
            else -> super.backoffPolicy
        }

    /**
     * For example, kind 1 repeats every 5 hours and kind 3 every hour.
     */
    override val repeatInterval: Duration
        get() = when (kind) {
            0, 1, 2 -> Duration(5L, TimeUnit.HOURS)
            else -> DurationFormatter.hours(1L)
        }

    override val maxAttempts: Int
        get() = when (kind) {
            0, 1, 2 -> 5
            else -> 3
        }

    override val networkType: NetworkType
        get() = NetworkType.CONNECTED

    /** The one-time billboard specs under the names the initializer schedules them by. */
    companion object {
        @JvmStatic
        val configFetch: ReportTask get() = BillboardWorkerSpec.CONFIG_FETCH

        @JvmStatic
        val callbackReport: ReportTask get() = BillboardWorkerSpec.CALLBACK_POSTER
    }
}

/** The periodic billboard config fetch (kind 0) under the name the initializer schedules it by. */
internal typealias ConfigUpdateTaskSpec = BackgroundTaskSpec

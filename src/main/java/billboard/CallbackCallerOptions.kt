/*
 * Describes a background task that calls callbacks: it needs network, retries with exponential
 * backoff from a 30 second base up to retryCount times, and under its fixed unique name is
 * appended to existing work or replaces it.
 */
package billboard

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import core.CoreProviders
import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask
import scheduler.ReportTask
import app.device.Duration
import kotlin.reflect.KClass

internal data class CallbackCallerOptions(
    val retryCount: Int
) : ReportTask() {

    override val workerClass: KClass<CallbackCallerTask>
        get() = CallbackCallerTask::class

    override val uniqueWorkName get() = "tapsell_billboard_callback_caller_task"

    override val networkType get() = NetworkType.CONNECTED

    override val backoffPolicy: BackoffPolicy
        get() = BackoffPolicy.EXPONENTIAL

    /**
     * The retry limit comes from the constructor instead of a constant.
     */
    override fun maxRetries(): Int = this.retryCount

    override val existingWorkPolicy: ExistingWorkPolicy
        get() = ExistingWorkPolicy.APPEND_OR_REPLACE

    override val backoffDelay: Duration
        get() = CoreProviders.seconds(30L)

    override fun toString(): String = "Options(retryCount=$retryCount)"
}

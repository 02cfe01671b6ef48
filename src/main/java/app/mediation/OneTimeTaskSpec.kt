/*
 * Describes two one-time WorkManager tasks: the user-id fetch in mode 0 and the config fetch in
 * any other mode. Both replace queued work that has the same unique name, need a connected network
 * and back off exponentially from a delay of 30. They differ only in unique name, task class and
 * attempt limit, and the companion holds one shared instance of each.
 */
package app.mediation

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.core.tasks.ConfigFetchTask
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import kotlin.reflect.KClass
import scheduler.ReportTask
import app.time.Durations
import app.device.Duration

class OneTimeTaskSpec(
    private val mode: Int
) : ReportTask() {

    /**
     * REPLACE cancels any queued run with the same unique name, so the latest request is the one
     * that runs.
     */
    override fun existingWorkPolicy(): ExistingWorkPolicy = when (mode) {
        0 -> ExistingWorkPolicy.REPLACE
        else -> ExistingWorkPolicy.REPLACE
    }

    override fun uniqueName(): String = when (mode) {
        0 -> "tapsell_user_id_fetch_one_time_task"
        else -> "tapsell_one_time_config_fetch_task"
    }

    override fun taskClass(): KClass<*> = when (mode) {
        0 -> UserIdRequestTask::class
        else -> ConfigFetchTask::class
    }

    override fun backoffDelay(): Duration = when (mode) {
        0 -> Durations.of(30L)
        else -> Durations.of(30L)
    }

    override fun backoffPolicy(): BackoffPolicy = when (mode) {
        0 -> BackoffPolicy.EXPONENTIAL
        else -> BackoffPolicy.EXPONENTIAL
    }

    /**
     * The user-id fetch allows up to 6 attempts and the config fetch allows 2.
     */
    override fun maxAttempts(): Int = when (mode) {
        0 -> 6
        else -> 2
    }

    override fun networkType(): NetworkType = when (mode) {
        0 -> NetworkType.CONNECTED
        else -> NetworkType.CONNECTED
    }

    companion object {
        val USER_ID_TASK = OneTimeTaskSpec(0)
        val CONFIG_FETCH_TASK = OneTimeTaskSpec(1)
    }
}

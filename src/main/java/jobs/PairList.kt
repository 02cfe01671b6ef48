package jobs

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import app.metrix.task.BaseTask
import ir.dorravo.internal.task.ParcelSendTask
import ir.dorravo.notification.tasks.GetInAppMessagesTask
import ir.dorravo.notification.tasks.InstallationCheckTask
import kotlin.reflect.KClass

/**
 * The SDK's fixed task specs, picked by kind: 4 is the check, after an app download, of whether
 * the app was installed; 2 fetches the user's in-app messages; [DEFAULT] sends the stored messages
 * (one such task at a time).
 */
class PairList(private val kind: Int) : BaseTask() {
    override fun getTaskClass(): KClass<*> = when (kind) {
        KIND_SEND -> ParcelSendTask::class
        KIND_IN_APP -> GetInAppMessagesTask::class
        else -> InstallationCheckTask::class
    }

    override fun getUniqueName(): String? = when (kind) {
        KIND_SEND -> "metrix_parcel_send"
        KIND_IN_APP -> "metrix_get_in_app_messages"
        else -> null
    }

    override fun getWorkPolicy(): ExistingPeriodicWorkPolicy? = if (kind == KIND_SEND) ExistingPeriodicWorkPolicy.KEEP else null

    override fun getBackoffPolicy(): BackoffPolicy? = if (kind == KIND_SEND) BackoffPolicy.EXPONENTIAL else null

    companion object {
        private const val KIND_SEND = 0
        const val KIND_IN_APP = 2

        @JvmField
        val DEFAULT = PairList(KIND_SEND)
    }
}

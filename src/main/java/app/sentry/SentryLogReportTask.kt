package app.sentry

import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import ir.tapsell.mediation.sentry.tasks.SentryLogPosterTask
import kotlin.reflect.KClass
import scheduler.ReportTask

/** How a stored log event is posted: SentryLogPosterTask, one work per event id, over a network. */
object SentryLogReportTask : ReportTask() {

    @JvmField val instance: SentryLogReportTask = this

    override fun taskClass(): KClass<*> = SentryLogPosterTask::class

    override fun taskName(): String = "tapsell_sentry_log_poster_"

    override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP

    override fun networkType(): NetworkType = NetworkType.CONNECTED

    override fun maxAttempts(): Int = 3
}

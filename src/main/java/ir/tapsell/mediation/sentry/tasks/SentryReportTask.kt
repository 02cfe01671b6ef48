/*
 * Sends one INFO-level "Sentry Report" event built from the report data of every breadcrumb item
 * plus a count of earlier delivered reports. The collaborators come from the registered Sentry
 * components, and the count is an IntPreference named "sentry-report-count" that starts at 0. The
 * count only grows after a successful send, and a failed send returns FAILURE rather than RETRY.
 */
package ir.tapsell.mediation.sentry.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.mediation.MediationRegistry
import app.mediation.DependencyContainer as SettingsSource
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.logging.LogLevel
import app.preferences.IntPreference
import app.sentry.Breadcrumbs
import app.sentry.SentryComponents
import app.sentry.SentryEventReporter
import scheduler.Outcome as TaskResult

class SentryReportTask(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineTapsellTask("SentryReportTask", context, workerParameters) {

    lateinit var reportDataCollector: Breadcrumbs
    lateinit var networkCourier: SentryEventReporter

    override suspend fun execute(): TaskResult {
        val components = MediationRegistry.getInitializer(SentryComponents::class.java) as SentryComponents? ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Sentry")
        networkCourier = components.sinkProvider.get()
        reportDataCollector = components.contextProvider.get()

        val settings = (components.source as SettingsSource).createSettingsStore()
        val reportCount = IntPreference(settings, "sentry-report-count", 0)

        val level = LogLevel.INFO
        // Every item's map is merged into one, and later items win on duplicate keys: {a=1} then
        // {a=2, b=3} gives {a=2, b=3}; an item returning null report data throws here.
        val extras = reportDataCollector.items.map { it.getReportData()!! }
            .flatMap { it.toList() }
            .toMap()
            .toMutableMap()
            .apply {
                // Set after the merge, so it overrides any item key with the same name.
                this["SentryReportCount"] = reportCount.get()
            }
            .toMap()

        val result = networkCourier.reportEvent("Sentry Report", level, extras, null)
        // Only delivered reports are counted
        if (result.exceptionOrNull() == null) {
            // The sent value is the old count: with 4 stored, the report carries 4 and the
            // preference becomes 5.
            reportCount.set(reportCount.get() + 1)
            return TaskResult.SUCCESS
        }
        return TaskResult.FAILURE
    }
}

/*
 * Sends one stored Sentry event, picked by the "log-id" input, through the Sentry event reporter.
 * execute fetches both the event store and the reporter from the Sentry components in
 * MediationRegistry, so those components must be registered before the task runs or it throws
 * ComponentNotAvailableException. A missing id or an id with no stored event ends the task as a
 * success; only a failed delivery returns RETRY.
 */
package ir.tapsell.mediation.sentry.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.mediation.MediationRegistry
import app.bridge.DispatchAdapter
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.sentry.PendingEvents
import app.sentry.SentryComponents
import app.sentry.SentryEventReporter
import scheduler.Outcome as TaskResult

class SentryLogPosterTask(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineTapsellTask("SentryLogPosterTask", context, workerParameters) {

    lateinit var logStorage: PendingEvents
    lateinit var networkCourier: SentryEventReporter

    override suspend fun execute(): TaskResult {
        val components = MediationRegistry.getInitializer(SentryComponents::class.java) as SentryComponents? ?: throw ComponentNotAvailableException("Could not obtain Tapsell component Sentry")
        logStorage = components.storeProvider.get()
        networkCourier = components.sinkProvider.get()

        val logId = inputData.getString("log-id")

        if (logId == null) {
            // A task without an id can never send anything, so the fault is reported through
            // DispatchAdapter and the task still ends as SUCCESS rather than RETRY.
            DispatchAdapter.fail("no log-id found in sentry-log-poster-task")
            return TaskResult.SUCCESS
        }

        val storedLog = logStorage.events[logId]

        // An id with no stored event ends the task with nothing sent.
        if (storedLog == null) {
            return TaskResult.SUCCESS
        }

        // reportEvent returns a Result, and a delivery failure shows up as its exception rather
        // than as a thrown error.
        val result = networkCourier.reportEvent(
            storedLog.message,
            storedLog.level,
            storedLog.extras as Map<String, Any?>,
            storedLog.throwable
        )

        // A failed delivery is reported back so the task can run again
        if (result.exceptionOrNull() == null) {
            return TaskResult.SUCCESS
        }
        return TaskResult.RETRY
    }
}

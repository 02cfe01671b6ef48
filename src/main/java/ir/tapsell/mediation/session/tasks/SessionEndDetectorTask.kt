/*
 * Runs as a background task that checks whether the user session is still active and closes it if
 * not. It takes the SessionManager and SessionTracker from the session component's providers. For
 * an inactive session it publishes a SessionStop built from the stored id, number and recorded
 * flow, then clears the flow and marks the next session as fresh. The task reports SUCCESS whether
 * or not a session ended.
 */
package ir.tapsell.mediation.session.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.mediation.MediationRegistry
import app.bridge.DispatchAdapter
import ir.tapsell.mediation.core.internal.task.CoroutineTapsellTask
import app.logging.AppLogger
import app.session.SessionComponent
import app.session.SessionManager
import app.session.SessionStop
import app.session.SessionTracker
import scheduler.Outcome as TaskResult

class SessionEndDetectorTask(appContext: Context, workerParams: WorkerParameters) :
    CoroutineTapsellTask("sessionEndDetector", appContext, workerParams) {

    /**
     * Assigned at the start of each execute run, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionProvider: SessionManager

    override suspend fun execute(): TaskResult {
        val sessionComp = MediationRegistry.getInitializer(SessionComponent::class.java)
            ?: DispatchAdapter.throwTapsell("Error trying to retrieve Session component instance in Session-end detector task")
        sessionProvider = sessionComp.componentProvider.get() as SessionManager
        val sessionTracker = sessionComp.stateProvider.get() as SessionTracker

        if (!sessionTracker.active) {
            val sessionStorage = sessionProvider.storage
            val sessionFlow = sessionProvider.sessionFlow

            AppLogger.info(
                "Session", "User session ended",
                "Id" to sessionStorage.sessionId,
                "Num" to sessionStorage.sessionNumber,
                "Flow" to sessionFlow.map { it.name }
            )
            // The names are copied into a new ArrayList and the durations are summed before the
            // flow is cleared below, so the published stop keeps its data; for example, entries of
            // 3000 and 2000 give a total of 5000.
            sessionProvider.sessionStopSubject.setValue(
                SessionStop(
                    sessionStorage.sessionId,
                    sessionStorage.sessionNumber,
                    ArrayList(sessionFlow.map { it.name }),
                    sessionFlow.sumOf { it.duration })
            )
            sessionFlow.clear()
            sessionStorage.isFreshSession = true
        }
        return TaskResult.SUCCESS
    }
}

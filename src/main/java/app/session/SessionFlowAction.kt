package app.session

import app.logging.AppLogger
import app.time.DurationFormatter
import ir.tapsell.mediation.session.SessionActivity
import ir.tapsell.mediation.session.SessionException
import json.poly.IdGenerator

class EndSessionTaskCanceller(
    private val state: SessionManager
) : (Boolean) -> Unit {

    // Cancels the pending session end detection task
    override fun invoke(it: Boolean) {
        // The Boolean argument is ignored; every call cancels the pending detector.
        val taskScheduler = state.taskScheduler
        taskScheduler.executors.background.post {
            // This name must equal SessionEndJob.taskName(), or the scheduled detector is not
            // cancelled.
            taskScheduler.workManager.cancelUniqueWork("tapsell_session_end_detector")
        }
    }
}

class SessionResumeErrorHandler(
    private val state: SessionManager
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLogger.error(
            "Session",
            "Error trying to update session flow on activity resume",
            error,
            "Session Id" to state.storage.sessionId,
            "Session Num" to state.storage.sessionNumber
        )

        // Still reports the activity as resumed even though updating the flow failed.
        state.activityStateSubject.setValue(true)
    }
}

class SessionFlowAction(
    private val state: SessionManager
) : (String) -> Unit {

    // Callback function that is called when the activity is resumed
    override fun invoke(activityName: String) {

        val sessionFlow = state.sessionFlow // Get the session flow

        val storage = state.storage // Get persistent session state holding the session id and session number

        // If the session flow is empty, start tracking with this activity
        if (sessionFlow.isEmpty()) {

            // Add a new activity to the session flow
            sessionFlow.add(
                SessionActivity(
                    name = activityName,
                    startTime = DurationFormatter.now(),
                    originalStartTime = DurationFormatter.now(),
                    duration = 0
                )
            )

            AppLogger.debug(
                "Session",
                "Added a new activity to session",
                "Session" to sessionFlow
            )

            // If it is a fresh session, generate a new one
            if (storage.isFresh) {
                // Runs once per fresh session, and isFresh is cleared so later resumes keep this
                // id and number. The number starts at -1, so the first session is 0.
                storage.sessionId = IdGenerator.next()
                storage.sessionNumber += 1
                storage.isFresh = false
            }

            // Send current session id and session number to session start subscriber
            state.startSubject.setValue(
                SessionStart(
                    storage.sessionId,
                    storage.sessionNumber
                )
            )

            // If the actual activity is different from the last entry in the session flow, add it to the session
        } else if (sessionFlow.last().name != activityName) {
            // Returning to an earlier activity (A, B, A) appends a new A entry rather than reusing
            // the old one.
            sessionFlow.add(
                SessionActivity(
                    name = activityName,
                    startTime = DurationFormatter.now(),
                    originalStartTime = DurationFormatter.now(),
                    duration = 0
                )
            )

            AppLogger.debug(
                "Session",
                "Added a new activity to session",
                "Session" to sessionFlow
            )

        } else if (sessionFlow.last().name == activityName) {
            // Otherwise, update the last entry in the session flow with the new time
            val lastActivity = sessionFlow.last()
            // Only startTime is reset here; duration keeps growing across repeated resume and
            // pause cycles. markDirty is needed because the entry is changed in place.
            lastActivity.startTime = DurationFormatter.now()
            sessionFlow.markDirty()
        }

        AppLogger.debug(
            "Session",
            "SessionFlow was updated due to activity resume",
            "Session Id" to storage.sessionId,
            "Session Num" to storage.sessionNumber,
            "Last Activity" to sessionFlow.last()
        )

        state.activityStateSubject.setValue(true)

    }
}

class SessionPauseErrorHandler(
    private val state: SessionManager
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Data pairs carried by a SessionException are appended to the log fields; other errors
        // add none.
        AppLogger.error(
            "Session",
            "Error trying to update activity duration in sessionFlow",
            error,
            "Session Id" to state.storage.sessionId,
            "Session Num" to state.storage.sessionNumber,
            *((error as? SessionException)?.details?.toList() ?: emptyList()).toTypedArray()
        )

        state.activityStateSubject.setValue(false)
    }
}

class SessionFlowActionForPause(
    private val state: SessionManager
) : (String) -> Unit {

    override fun invoke(activityName: String) {
        val sessionFlow = state.sessionFlow

        if (sessionFlow.isEmpty()) {
            // A pause with no prior resume is an error, so the error handler logs it and reports
            // the paused state.
            throw SessionException(
                "SessionFlow is empty",
                "Activity Name" to activityName
            )
        }

        // Add the time spent since the activity was last resumed
        if (sessionFlow.last().name == activityName) {
            val lastActivity = sessionFlow.last()
            val previousDuration = lastActivity.duration
            // Example: with 3000 ms stored and a resume 2 s earlier, duration becomes 5000 ms.
            lastActivity.duration =
                previousDuration + DurationFormatter.now().minus(sessionFlow.last().startTime).toMillis()
            sessionFlow.markDirty()

            AppLogger.debug(
                "Session",
                "Activity duration was updated in the sessionFlow",
                "Session Id" to state.storage.sessionId,
                "Session Num" to state.storage.sessionNumber,
                "Activity" to sessionFlow.last().name,
                "Duration" to sessionFlow.last().duration
            )

            state.activityStateSubject.setValue(false)

        } else {
            // On a name mismatch no duration is recorded and the paused state is not set here.
            throw SessionException(
                "Wrong value as last seen activity in sessionFlow",
                "Expected" to activityName,
                "Actual" to sessionFlow.last().name
            )
        }
    }
}

class EndSessionTaskScheduler(
    private val state: SessionManager
) : (Boolean) -> Unit {

    // Schedules the session end detection after the configured delay
    override fun invoke(it: Boolean) {
        // Defaults to 5 minutes when the setting is absent. Each call restarts the delay, because
        // the job uses REPLACE.
        state.taskScheduler.scheduleTask(
            SessionEndJob,
            initialDelay = state.settings.getTime("endSessionTriggerTime", DurationFormatter.minutes(5))
        )
    }
}

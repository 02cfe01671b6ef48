package ir.dorravo.analytics

import threads.UiThread
import utils.collectWith

/** The app's listener for the id of the current session. */
fun interface SessionIdListener {
    fun onSessionIdChanged(sessionId: String)
}

/** The app's listener for the number of the current session. */
fun interface SessionNumberListener {
    fun onSessionNumberChanged(sessionNumber: Int)
}

/** The session id listener under the name the listener calls cast to. */
typealias a_2 = SessionIdListener

/** Hands each new session id to the app's listener on the main thread. */
class SessionIdListenerAdapter(private val listener: SessionIdListener) : (String) -> Unit {
    override fun invoke(sessionId: String) {
        UiThread.post { listener.onSessionIdChanged(sessionId) }
    }
}

/** Hands each new session number to the app's listener on the main thread. */
class SessionNumberListenerAdapter(private val listener: SessionNumberListener) : (Int) -> Unit {
    override fun invoke(sessionNumber: Int) {
        UiThread.post { listener.onSessionNumberChanged(sessionNumber) }
    }
}

/**
 * The current session's id and number and the listeners told of each new session. While a session
 * is pending (none started yet) the id and number are not known.
 */
class SessionIdTracker {
    @JvmField
    val idListeners: MutableList<(String) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmField
    val numberListeners: MutableList<(Int) -> Unit> = java.util.concurrent.CopyOnWriteArrayList()

    @Volatile
    @JvmField
    var pending: Boolean = true

    @Volatile
    @JvmField
    var sessionId: String = ""

    @Volatile
    @JvmField
    var number: Int = 0

    fun sessionNumber(): Int = number
}

/** The analytics session: its tracker, and the count of sessions so far. */
class AnalyticsSession {
    @JvmField
    val tracker = SessionIdTracker()

    @JvmField
    val counter = SessionCounter(tracker)
}

class SessionCounter(private val tracker: SessionIdTracker) {
    fun value(): Int = tracker.sessionNumber()
}

/**
 * Joins the app's session tracker (app.session: the activities resumed and paused make the
 * sessions) to the analytics session: each session start gives the listeners its id and number,
 * and each session end is sent to the server (TaggedLambda 4).
 */
class SessionFeed(private val session: AnalyticsSession, private val module: AnalyticsModule) {
    fun join() {
        val component = app.mediation.MediationRegistry.getInitializer(app.session.SessionComponent::class.java) ?: return
        val manager = component.componentProvider.get() as app.session.SessionManager
        manager.startSubject.collectWith { start -> started(start as app.session.SessionStart) }
        manager.sessionStopSubject.collectWith { value ->
            val stop = value as app.session.SessionStop
            @Suppress("UNCHECKED_CAST")
            ir.dorravo.callbacks.TaggedLambda(module, 4).invoke(
                ir.dorravo.session.SessionData(stop.sessionId, stop.sessionNum, stop.activityFlow as List<String>, stop.duration)
            )
        }
    }

    private fun started(start: app.session.SessionStart) {
        val tracker = session.tracker
        if (!tracker.pending && tracker.sessionId == start.sessionId) return
        tracker.sessionId = start.sessionId
        tracker.number = start.sessionNum
        tracker.pending = false
        tracker.idListeners.forEach { it(start.sessionId) }
        tracker.numberListeners.forEach { it(start.sessionNum) }
    }
}

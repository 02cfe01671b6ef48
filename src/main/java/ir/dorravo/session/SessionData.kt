package ir.dorravo.session

/** A finished session as the session tracker hands it on: its id, number, activity flow and length in milliseconds. */
class SessionData(
    @JvmField val sessionId: String,
    @JvmField val sessionNumber: Int,
    @JvmField val flow: List<String>,
    @JvmField val duration: Long,
)

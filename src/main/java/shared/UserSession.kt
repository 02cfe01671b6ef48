package shared

import android.content.SharedPreferences
import app.mediation.IdHolder

/** Events of the user's session that the tracker records. */
enum class SessionEvent {
    USER_CHANGED,
}

/**
 * The user's session: the store holds the current user id ([Store.preferences]) and the one saved
 * under "userId" ([Store.storage]); LazyInvoker tag 12 reports USER_CHANGED when they differ.
 */
class UserSession(@JvmField val store: Store, @JvmField val tracker: Tracker) {
    class Store(@JvmField val preferences: IdHolder, @JvmField val storage: SharedPreferences)

    fun interface Tracker {
        fun track(event: SessionEvent)
    }
}

package ir.dorravo

import threads.UiThread

/**
 * Hands a change of the user id to the app's listener (a function of the id) on the main thread;
 * kind 0 passes the provider's current id.
 */
class UserIdListenerAdapter(private val listener: Any, private val provider: UserAttributeStore, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val userId = if (kind == 0) provider.getUserId() else value
        @Suppress("UNCHECKED_CAST")
        UiThread.post { (listener as (Any?) -> Any?)(userId) }
    }
}

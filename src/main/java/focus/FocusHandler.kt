package focus

/**
 * Which in-app message holds the screen: one at a time; another is shown only once the current
 * one released it.
 */
class FocusHandler {
    @Volatile
    var holder: String? = null
        private set

    @Synchronized
    fun acquire(messageId: String): Boolean {
        if (holder != null && holder != messageId) return false
        holder = messageId
        return true
    }

    @Synchronized
    fun release(messageId: String) {
        if (holder == messageId) holder = null
    }
}

package billboard

/**
 * The pages' shared show hub: callbacks registered per page id that run when the page is shown,
 * resumed or paused, and the listener told when an ad's last page is dismissed.
 */
class AdManager {
    fun interface DismissListener {
        fun onDismiss(adId: String)
    }

    @JvmField val showCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    @JvmField val resumeCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    @JvmField val pauseCallbacks = LinkedHashMap<String, MutableList<() -> Unit>>()
    @JvmField var dismissListener: DismissListener = DismissListener { }

    fun showPage(pageId: String) {
        showCallbacks[pageId]?.forEach { it() }
    }
}

/*
 * Dispatches one registry event by case number, looking up the listener lists that
 * ListenerRegistry keeps per ad id. Case 0 runs and drops an ad's pending callbacks, then clears
 * all of its listener maps. Cases 1 to 6 fire the start, click, impression, report, close and
 * verify lists. Any other case hands a FailedAdInfo to the state listeners.
 */
package billboard

class ListenerDispatcher(private val _case: Int, private val owner: ListenerRegistry) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (_case) {
            0 -> {
                // Runs the pending callbacks, then drops every listener registered for the ad.
                val requestId = p1 as String
                // The callbacks are removed before they run, so a second cleanup for the same id
                // will not run them again. An id with no pending callbacks does nothing.
                owner.pendingCallbacks.remove(requestId)?.forEach { it() }
                owner.startListeners.remove(requestId)
                owner.clickListeners.remove(requestId)
                owner.impressionListeners.remove(requestId)
                owner.reportListeners.remove(requestId)
                owner.closeListeners.remove(requestId)
                owner.stateListeners.remove(requestId)
                owner.errorListeners.remove(requestId)
                owner.showListeners.remove(requestId)
                owner.verifyListeners.remove(requestId)
            }
            1 -> {
                // A payload of the wrong type throws ClassCastException, while an id with no
                // listeners does nothing.
                owner.startListeners[p1 as String]?.forEach { it() }
            }
            2 -> {
                val clickInfo = p1 as ClickedAdInfo
                owner.clickListeners[clickInfo.adId]?.forEach { it(clickInfo) }
            }
            3 -> {
                val adId = p1 as String
                owner.impressionListeners[adId]?.forEach { it() }
            }
            4 -> {
                owner.reportListeners[p1 as String]?.forEach { it() }
            }
            5 -> {
                owner.closeListeners[p1 as String]?.forEach { it() }
            }
            6 -> {
                val ad = p1 as String
                owner.verifyListeners[ad]?.forEach { it() }
            }
            else -> {
                val failedAdInfo = p1 as FailedAdInfo
                owner.stateListeners[failedAdInfo.adId]?.forEach { it(failedAdInfo) }
            }
        }
    }
}

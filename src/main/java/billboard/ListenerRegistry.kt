package billboard

import app.rx2.BaseSubject
import app.logging.AppLogger

/**
 * The per-ad listeners of shown billboard ads, by ad id: what runs when an ad starts, is clicked,
 * makes its impression, earns its reward, closes, is loaded again or fails. The dispatchers built
 * here follow the event hub and run the listeners of the ad each event names; an ad's destroy
 * first runs its pending callbacks, then drops all of its listeners. The full-screen presenters'
 * close actions and the back-button handlers are kept here too.
 */
class ListenerRegistry {
    @JvmField val pendingCallbacks = LinkedHashMap<String, MutableList<() -> Any?>>()
    @JvmField val startListeners = LinkedHashMap<String, MutableList<() -> Any?>>()
    @JvmField val clickListeners = LinkedHashMap<String, MutableList<(ClickedAdInfo) -> Any?>>()
    @JvmField val impressionListeners = LinkedHashMap<String, MutableList<() -> Any?>>()
    @JvmField val reportListeners = LinkedHashMap<String, MutableList<() -> Any?>>()
    @JvmField val closeListeners = LinkedHashMap<String, MutableList<() -> Any?>>()
    @JvmField val stateListeners = LinkedHashMap<String, MutableList<(FailedAdInfo) -> Any?>>()
    @JvmField val errorListeners = LinkedHashMap<String, MutableList<() -> Any?>>()
    @JvmField val showListeners = LinkedHashMap<String, MutableList<() -> Any?>>()
    @JvmField val verifyListeners = LinkedHashMap<String, MutableList<() -> Any?>>()

    /** Rewarded ads' reward listeners by ad id (MultiCaseLambda 7). */
    @JvmField val rewardListeners = LinkedHashMap<String, MutableList<() -> Any?>>()

    /** Full-screen presenters' actions by ad id (AdLoadListener's view). */
    @JvmField val presenters = LinkedHashMap<String, Any?>()

    /** Back-button handlers by ad id (TaskRouter's view). */
    @JvmField val backButtonHandlers = LinkedHashMap<String, MutableList<() -> Unit>>()

    init {
        val events = AdController.events()
        follow(events.adDestroys, ListenerDispatcher(0, this))
        follow(events.adShows, ListenerDispatcher(1, this))
        follow(events.adClicks, ListenerDispatcher(2, this))
        follow(events.adImpressions, ListenerDispatcher(3, this))
        follow(events.adRewards, ListenerDispatcher(4, this))
        follow(events.adCloses, ListenerDispatcher(5, this))
        follow(events.adLoads, ListenerDispatcher(6, this))
        follow(events.adFailures, ListenerDispatcher(7, this))
    }

    private fun follow(subject: BaseSubject<*>, listener: (Any?) -> Unit) {
        BaseSubject.create(subject, listener) { error: Throwable ->
            AppLogger.error("Billboard", "Listener", "Ad listener failed", error)
        }
    }

    /**
     * An ad was drawn for adId (MultiCaseLambda 3 and 7, AdController.show): its impression goes
     * out on the stream that the display tracker, the event poster and the tracking calls follow.
     */
    fun onAdDisplayed(adId: String) {
        AdController.events().adImpressions.emit(adId)
    }

    fun <T> add(map: LinkedHashMap<String, MutableList<T>>, adId: String, listener: T) {
        map.getOrPut(adId) { ArrayList() }.add(listener)
    }
}

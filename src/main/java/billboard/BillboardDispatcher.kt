package billboard

import app.rx2.BaseSubject
import ir.tapsell.sdk.DelegateAccessor

/**
 * What the billboard's element click handler acts through (BillboardUtils builds it as the
 * billboard's environment): a click goes out on the event hub, a mute toggle reaches the video
 * elements subscribed under the ad's id on the shared request-id registry, and a dismiss closes
 * and destroys the ad.
 */
class BillboardDispatcher {
    @JvmField
    val clickTracker = ClickTracker()

    @JvmField
    val muteController = MuteController()

    /**
     * The entries the element store (ComponentContainerImpl's environment constructor) is seeded
     * with, walked once when the store is built; a new environment has none.
     */
    @JvmField
    val entries: MutableList<Any?> = ArrayList()

    fun dismiss(adId: String) = AdStateHolder.instance.clearState(adId)

    class ClickTracker {
        fun track(info: ClickedAdInfo) = AdController.events().adClicks.emit(info)
    }

    class MuteController {
        fun toggle(adId: String) {
            (DelegateAccessor.requestIdProvider?.handlers?.get(adId) as? BaseSubject<*>)?.emit(adId)
        }
    }
}

/** The same dispatcher under the name BillboardUtils and the component registry hold it by. */
typealias BillboardEnvironment = BillboardDispatcher

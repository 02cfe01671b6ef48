package ir.tapsell.mediation.billboard.ad.callback

import app.billboard.support.BillboardUtils
import billboard.AdConfig
import billboard.AdController
import billboard.AdRegistry
import billboard.BillboardEvents
import billboard.CallbackCallerOptions
import billboard.ClickNotifier
import billboard.ClosureNotifier
import billboard.FailureCallbackLambda
import billboard.ImpressionCallback
import scheduler.TaskScheduler

/**
 * Calls a billboard ad's tracking callbacks (the Callback list that the server sends with the ad)
 * on the ad's events: each callback of the event's kind is handed to CallbackCallerTask, which
 * calls its URL up to tryCount times and queues the success or failure report it asks for.
 *
 * The handler starts following the event hub when the first ad is requested; an ad's callbacks
 * are known from its fill until it is destroyed.
 */
class AdCallbackHandler(
    @JvmField val events: BillboardEvents,
    @JvmField val adRegistry: AdRegistry,
    @JvmField val controller: AdController,
    @JvmField val timingTracker: Any?,
    @JvmField val taskScheduler: TaskScheduler,
) {
    private val ads = LinkedHashMap<String, AdConfig>()
    private var following = false

    /** An ad was requested: from now on the handler follows the ads' events. */
    fun onAdRequested(adId: String) {
        if (following) return
        following = true
        BillboardUtils.collectWith(events.adFills) { ad: AdConfig -> ads[ad.id] = ad }
        BillboardUtils.collectWith(events.adImpressions) { adId: String ->
            ads[adId]?.let { ad -> ad.displaySettings.filterIsInstance<Callback.Impression>().forEach { ImpressionCallback(this, ad, it, 1).invoke() } }
        }
        BillboardUtils.collectWith(events.adClicks) { info: billboard.ClickedAdInfo ->
            ads[info.adId]?.let { ad -> ad.displaySettings.filterIsInstance<Callback.Click>().forEach { ClickNotifier(this, ad, it, 1).invoke() } }
        }
        BillboardUtils.collectWith(events.adCloses) { adId: String ->
            ads[adId]?.let { ad -> ad.displaySettings.filterIsInstance<Callback.Closure>().forEach { ClosureNotifier(this, ad, it, 1).invoke() } }
        }
        BillboardUtils.collectWith(events.adFailures) { info: billboard.FailedAdInfo ->
            ads[info.adId]?.let { ad -> ad.displaySettings.filterIsInstance<Callback.Failure>().forEach { FailureCallbackLambda(this, ad, it, 1).invoke() } }
        }
        BillboardUtils.collectWith(events.adDestroys) { adId: String -> ads.remove(adId) }
    }

    fun onImpression(adId: String, callback: Callback.Impression) = call(adId, callback)

    /** Hands one callback of an ad to CallbackCallerTask, as one-time work of its own. */
    fun call(adId: String, callback: Callback) {
        taskScheduler.schedule(
            CallbackCallerOptions(callback.tryCount),
            adId + callback.tag,
            mapOf(
                "input-data-url" to callback.url,
                "input-data-ad-id" to adId,
                "input-data-tag" to callback.tag,
                "input-data-success-report" to callback.successReport,
                "input-data-failure-report" to callback.failureReport,
            ),
        )
    }

    companion object {
        @JvmStatic
        fun dispatchClick(handler: AdCallbackHandler, adId: String, callback: Callback.Click) = handler.call(adId, callback)

        @JvmStatic
        fun dispatchClosure(handler: AdCallbackHandler, adId: String, callback: Callback.Closure) = handler.call(adId, callback)

        /** The failure and custom callbacks' dispatch, under its short name (MultiCaseLambda kind 2: custom). */
        @JvmStatic
        fun a(handler: AdCallbackHandler, adId: String, callback: Callback) = handler.call(adId, callback)
    }
}

/** The handler under the names the callback tasks use. */
typealias CallbackDispatcher = AdCallbackHandler
typealias a_2 = AdCallbackHandler

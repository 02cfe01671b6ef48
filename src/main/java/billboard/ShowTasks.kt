package billboard

import android.app.Activity
import app.mediation.ad.AdConfig
import app.mediation.adapter.InterstitialAdapter
import app.mediation.adapter.InterstitialImpression
import app.mediation.adapter.RewardedImpression
import ir.tapsell.mediation.ad.AdFillInfo
import mediator.AdListenerAdapter
import mediator.AdShowController

/**
 * The show step of the engine's full-screen show calls (TapsellActionInvoker kinds 23, 24 and its
 * rewarded branch): once the controller hands out the ad's fill, the fill's network adapter shows
 * the ad in [activity], and [listener] is told how it went.
 */
abstract class ShowTask(
    @JvmField val controller: AdShowController,
    @JvmField val adId: String?,
    @JvmField val activity: Activity,
    @JvmField val listener: AdConfig
) {
    abstract fun show(fill: AdFillInfo)
}

/** Hands out the fill of [adId] (once; a repeat or an unknown id tells the listener or logs) and shows it. */
fun AdShowController.show(adId: String?, task: ShowTask) {
    val fill = showAd(adId, task.listener) ?: return
    task.show(fill)
}

/** Shows an app open ad through its network's full-screen adapter. */
class AppOpenAdapter(controller: AdShowController, adId: String?, activity: Activity, listener: AdConfig) :
    ShowTask(controller, adId, activity, listener) {
    override fun show(fill: AdFillInfo) {
        val adapter = controller.createAd(fill.adNetwork, fill.type) as InterstitialAdapter
        adapter.loadInterstitial(adId, activity, InterstitialImpression(fill, listener, controller.reporter))
    }
}

/** Kind 2: an interstitial ad; any other kind (3): a rewarded ad. */
class RewardedAdapter(
    controller: AdShowController,
    adId: String?,
    activity: Activity,
    listener: AdConfig,
    @JvmField val kind: Int
) : ShowTask(controller, adId, activity, listener) {
    override fun show(fill: AdFillInfo) {
        val adapter = controller.createAd(fill.adNetwork, fill.type)
        when (kind) {
            2 -> (adapter as InterstitialAdapter)
                .loadInterstitial(adId, activity, InterstitialImpression(fill, listener, controller.reporter))
            else -> (adapter as app.mediation.adapter.RewardedAdapter)
                .loadRewarded(adId, activity, RewardedImpression(fill, listener as AdListenerAdapter, controller.reporter))
        }
    }
}

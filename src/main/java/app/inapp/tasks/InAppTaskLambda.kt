package app.inapp.tasks

import android.app.Activity
import app.ads.AdCache
import billboard.instance
import app.ads.NativeAdapter
import app.mediation.adapter.NativeImpression
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.LegacyNativeBannerContent
import ir.tapsell.mediation.adapter.legacy.unity.NativeShowInfo
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.nativeads.TapsellNativeBanner
import mediator.AdNetworkRequestHandler

/**
 * A deferred action whose body the kind picks; the five values hold what that kind works on.
 *
 * Kind 6 (an activity, the older network's zone, the adapter's full-screen cache, the mediation's
 * request handler, the mediation's request id): asks the network for a full-screen ad of the zone;
 * the answer fills the cache and goes back to the handler.
 * Kind 4 (the older network's native adapter, the ad's info, the mediation's ad id, its
 * impression, the loaded native banner): keeps the impression under the ad id for the engine's
 * click and impression calls, and sends the ad's content to the engine (OnLegacyNativeAdShow).
 * Kind 1 shows a billboard banner, kind 2 a billboard native ad (see their branches).
 */
class InAppTaskLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : () -> Unit, Runnable {

    override fun run() = invoke()

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            6 -> {
                val activity = first as Activity
                val zoneId = second as String
                val requestId = fifth as String
                Tapsell.requestAd(
                    activity,
                    zoneId,
                    TapsellAdRequestOptions(),
                    FullScreenAdRequestListener(third as AdCache, fourth as AdNetworkRequestHandler, requestId, zoneId),
                )
            }
            4 -> {
                val adapter = first as NativeAdapter
                val adId = third as String
                val banner = fifth as TapsellNativeBanner
                (adapter.provider.items as LinkedHashMap<String, Any?>)[adId] = fourth as NativeImpression
                val content = LegacyNativeBannerContent(
                    banner.adId,
                    banner.title,
                    banner.description,
                    banner.iconUrl,
                    banner.callToActionText,
                    banner.portraitImageUrl,
                    banner.landscapeImageUrl,
                )
                adapter.host.p("OnLegacyNativeAdShow", adapter.host.r(NativeShowInfo::class.java, NativeShowInfo(adId, content)))
            }
            1 -> {
                // The billboard banner's show (BannerAdAdapter.loadBanner: the adapter, the billboard
                // ad id, the banner container, the mediation's impression, the mediation's ad id): the
                // ad's impression, click and failure go to the impression, and the ad is drawn in the
                // container, which loadAd clears.
                val adapter = first as billboard.BannerAdAdapter
                val adId = second as String
                val container = third as app.mediation.container.AdContainer
                val impression = fourth as app.mediation.ImpressionTracker
                adapter.activeBanners[fifth] = container
                billboard.ServiceLocator.provideLogger()
                val registry = app.time.DurationFormatter.instance!!
                registry.add(registry.impressionListeners, adId, billboard.AdStateAction(1, impression))
                registry.add(registry.clickListeners, adId, billboard.EventForwarder(0, impression))
                registry.add(registry.stateListeners, adId, billboard.EventForwarder(1, impression))
                if (!adapter.loader.show(adId, container.context as Activity, container)) {
                    throw ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException(
                        ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell, adapter.type, fifth as String)
                }
            }
            2 -> {
                // The billboard native ad's show (NativeAdAdapter.loadNative: the adapter, the
                // mediation's ad id, the billboard ad id, the ad's view holder, the mediation's
                // impression): the impression, click and failure that the engine reports go to the
                // impression, the show info waits for the ad's presenter (UnityNativeBillboard),
                // and the ad is shown, which sends the info to the engine.
                val adapter = first as billboard.NativeAdAdapter
                val adId = third as String
                val impression = fifth as app.mediation.ImpressionTracker
                billboard.ServiceLocator.provideLogger()
                val registry = app.time.DurationFormatter.instance!!
                registry.add(registry.impressionListeners, adId, billboard.AdStateAction(1, impression))
                registry.add(registry.clickListeners, adId, billboard.EventForwarder(0, impression))
                registry.add(registry.stateListeners, adId, billboard.EventForwarder(1, impression))
                if (app.support.SdkHelpers.instance == null) app.support.SdkHelpers.instance = billboard.AdRegistry(1)
                app.support.SdkHelpers.instance!!.handlers[adId] = ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo(
                    second as String, ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdContent(adId, null, null, null, null, null))
                val activity = com.unity3d.player.UnityPlayer.currentActivity
                if (!adapter.nativeLoader.show(adId, activity, android.widget.FrameLayout(activity))) {
                    throw ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException(
                        ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell, adapter.type, second)
                }
            }
            else -> throw UnsupportedOperationException("InAppTaskLambda kind $kind")
        }
    }
}

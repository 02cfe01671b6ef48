/*
 * Builds a banner view for the zone carried by the request, wires its event listener to the
 * handler, then loads it under the platform set in PlatformHelper. When the action runs, it casts
 * request to ImpressionTracker and that tracker's listener to String, and throws
 * ClassCastException if either cast fails.
 */
package app.ads

import android.app.Activity
import app.mediation.ImpressionTracker
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.BannerEventListener
import app.mediation.SdkPlatform
import app.mediation.SdkPlatformHolder
import ir.tapsell.sdk.bannerads.TapsellBannerType
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.PlatformHelper
import mediator.AdNetworkRequestHandler
import mediator.request.BannerWaterfallRequest

class BannerLoadAction(val activity: Activity, val adapter: BannerAdapter, val bannerType: TapsellBannerType, val request: BannerWaterfallRequest, val handler: AdNetworkRequestHandler, val requestId: String) : () -> Unit {
    override fun invoke() {
        val config = request as ImpressionTracker
        val zoneId = config.listener as String
        // The listener is attached before loadAd so that no callback from the load can arrive
        // without a listener to receive it.
        val banner: TapsellBannerView = TapsellBannerView(activity, bannerType, zoneId)
        banner.setEventListener(BannerEventListener(handler, requestId, adapter, banner))
        val zoneA = config.listener as String

        val classEnum = SdkPlatformEnum.MEDIATION
        val mSdkPlatform: SdkPlatform = SdkPlatformHolder.platform
        val platformHelper = PlatformHelper.getInstance()
        // setPlatform must run before platform is read, so the load uses the name from
        // SdkPlatformHolder and not a value left over from an earlier call.
        platformHelper.setPlatform(mSdkPlatform.name)
        val platform = platformHelper.platform

        banner.loadAd(activity, zoneA, classEnum, platform, bannerType)
    }
}

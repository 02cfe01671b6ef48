package request

import app.ads.BannerAdapter
import ir.tapsell.sdk.bannerads.TapsellBannerView
import mediator.request.NativeWaterfallRequest

/**
 * How the older network's adapters answer a mediation request: filled (a full-screen ad id for
 * the zone, a native ad id, or a loaded banner view) or no ad.
 */
interface RequestCallback {
    fun onFilled(requestId: String, zoneId: String, adId: String?)

    fun onFilled(requestId: String, adId: String, request: NativeWaterfallRequest)

    fun onFilled(requestId: String, adapter: BannerAdapter, view: TapsellBannerView)

    fun onNoAdAvailable(requestId: String, error: String?)
}

package request

import mediator.request.NativeWaterfallRequest

/**
 * How the older network's adapters answer a mediation request: filled (a full-screen ad id for
 * the zone, a native ad id, or a loaded banner view, which the handler gives its adapter to keep) or no ad.
 */
interface RequestCallback {
    fun onFilled(requestId: String, zoneId: String, adId: String?)

    fun onFilled(requestId: String, adId: String, request: NativeWaterfallRequest)

    fun onFilled(requestId: String, adapter: Any, view: Any)

    fun onNoAdAvailable(requestId: String, error: String?)
}

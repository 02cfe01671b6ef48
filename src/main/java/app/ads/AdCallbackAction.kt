package app.ads

import mediator.AdNetworkRequestHandler
import request.RequestCallback as AdCallback

/**
 * Forwards tag and message on run. The cast throws if callback is not an AdNetworkRequestHandler.
 */
class AdCallbackAction(val callback: AdCallback, val tag: String, val message: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (callback as AdNetworkRequestHandler).onNoAdAvailable(tag, message)
            else -> (callback as AdNetworkRequestHandler).onNoAdAvailable(tag, message)
        }
    }
}

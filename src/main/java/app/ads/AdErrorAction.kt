/*
 * Reports a no-ad result for tag when run: kind 0 sends "No ad available", any other kind sends
 * "No connection.", after casting callback to AdNetworkRequestHandler.
 */
package app.ads

import mediator.AdNetworkRequestHandler
import request.RequestCallback as AdCallback

class AdErrorAction(val callback: AdCallback, val tag: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (callback as AdNetworkRequestHandler).onNoAdAvailable(tag, "No ad available")
            else -> (callback as AdNetworkRequestHandler).onNoAdAvailable(tag, "No connection.")
        }
    }
}

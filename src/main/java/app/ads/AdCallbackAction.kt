package app.ads

import mediator.AdNetworkRequestHandler as i_2
import request.RequestCallback as AdCallback

/**
 * Forwards tag and message on run. The cast throws if callback is not an i_2.
 */
class AdCallbackAction(val callback: AdCallback, val tag: String, val message: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (callback as i_2).onNoAdAvailable(tag, message)
            else -> (callback as i_2).onNoAdAvailable(tag, message)
        }
    }
}

package app.ads

import mediator.AdNetworkRequestHandler as i_2
import request.RequestCallback as AdCallback

class AdErrorAction(val callback: AdCallback, val tag: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Kind 0 reports no ad available, and any other value reports no connection.
        when (kind) {
            0 -> (callback as i_2).onNoAdAvailable(tag, "No ad available")
            else -> (callback as i_2).onNoAdAvailable(tag, "No connection.")
        }
    }
}

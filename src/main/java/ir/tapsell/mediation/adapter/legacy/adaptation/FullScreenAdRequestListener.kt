/*
 * Bridges one Tapsell full-screen ad request back to mediation on the computation executor. On
 * success, the ad id is stored in the ad cache under the mediation request id and zone before the
 * callback reports the fill. On error, the SDK message goes to onNoAdAvailable.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import app.ads.AdCache as FullScreenAdProvider
import app.mediation.ExecutorHelpers
import ir.tapsell.sdk.TapsellAdRequestListener
import request.RequestCallback

class FullScreenAdRequestListener(
    private val adProvider: FullScreenAdProvider,
    private val listener: RequestCallback,
    private val mediationRequestId: String,
    private val zoneId: String
) : TapsellAdRequestListener() {
    override fun onAdAvailable(adId: String?) {
        ExecutorHelpers.executeComputation {
            adProvider.putAdId(mediationRequestId, zoneId, adId)
            listener.onFilled(mediationRequestId, zoneId, adId)
        }
    }

    override fun onError(message: String?) {
        ExecutorHelpers.executeComputation {
            listener.onNoAdAvailable(
                requestId = mediationRequestId,
                error = message
            )
        }
    }
}

/*
 * Reports the result of one Tapsell native ad request to mediation on the computation executor. A
 * found ad id is stored in the native adapter under the mediation request id and the request's
 * listener value. The callback then receives the fill together with the original waterfall
 * request. Errors become onNoAdAvailable with the SDK message.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import app.ads.NativeAdapter
import app.mediation.ExecutorHelpers
import ir.tapsell.sdk.TapsellAdRequestListener
import mediator.request.NativeWaterfallRequest
import request.RequestCallback

class NativeAdRequestListener(
    private val nativeAdapter: NativeAdapter,
    private val mediationRequestId: String,
    private val request: NativeWaterfallRequest,
    private val listener: RequestCallback
) : TapsellAdRequestListener() {
    override fun onAdAvailable(adId: String) {
        ExecutorHelpers.executeComputation {
            // request.listener is cast to String here; a value of any other type throws
            // ClassCastException inside the executor task, and onFilled is then not reached.
            nativeAdapter.putAdId(mediationRequestId, request.listener as String, adId)
            listener.onFilled(mediationRequestId, adId, request)
        }
    }

    override fun onError(message: String) {
        ExecutorHelpers.executeComputation {
            listener.onNoAdAvailable(mediationRequestId, message)
        }
    }
}

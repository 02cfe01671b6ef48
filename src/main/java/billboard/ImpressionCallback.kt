/*
 * Calls the impression callback for an ad, either directly or by handing a copy off to a
 * computation executor.
 */
package billboard

import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.callback.CallbackDispatcher
import app.mediation.ExecutorHelpers

class ImpressionCallback(
    private val callback: CallbackDispatcher,
    private val ad: AdData,
    private val impression: Callback.Impression,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Kind 0 calls the dispatcher directly; any other kind passes a kind-0 copy to
        // ExecutorHelpers.executeComputation, so the call takes place there instead of on the
        // calling thread.
        when (kind) {
            0 -> callback.onImpression(ad.adId, impression)

            else -> ExecutorHelpers.executeComputation(
                ImpressionCallback(
                    callback,
                    ad,
                    impression,
                    0
                )
            )
        }

        return Unit
    }
}

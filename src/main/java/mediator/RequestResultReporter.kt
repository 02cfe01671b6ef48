/*
 * Reports the outcome of one ad request to the mediator component as OnFailedRequest or
 * OnSuccessfulRequest. The payload is built from source's token and the requestId.
 */
package mediator

import dispatch.getMediatorComponent
import ir.tapsell.mediation.unity.FailedRequestResponse
import ir.tapsell.mediation.unity.RequestResponse

class RequestResultReporter(
    val source: TokenHolder,
    val requestId: String,
    val kind: Int,
): () -> Unit {
    override fun invoke() {
        // Kind 0 reports a failed request, any other kind a successful one
        when (kind) {
            0 -> {
                // When getMediatorComponent gives null, nothing is reported for this request.
                val holder = getMediatorComponent("Unable to call request listener.")
                if (holder != null) {
                    val components = holder.getComponents()
                    // The response object is first passed through r together with its class, and p
                    // delivers the result of that call under the event name.
                    components.p("OnFailedRequest", components.r(
                        FailedRequestResponse::class.java,
                        FailedRequestResponse(source.token, requestId)
                    ))
                }
            }
            else -> {
                val holder = getMediatorComponent("Unable to call request listener.")
                if (holder != null) {
                    val components = holder.getComponents()
                    // Same path as the failure branch; only the event name and the response type
                    // differ.
                    components.p("OnSuccessfulRequest", components.r(
                        RequestResponse::class.java,
                        RequestResponse(source.token, requestId)
                    ))
                }
            }
        }
    }
}

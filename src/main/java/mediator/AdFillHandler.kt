package mediator

import app.mediation.ExecutorHelpers
import app.logging.AppLogger
import ir.tapsell.mediation.ad.AdFillInfo
import mediator.request.AdRequestManager

/**
 * The request manager's answer to a fill of the waterfall: kind 0 (a request filled in time)
 * sends OnSuccessfulRequest with the request id, which is the ad id that the engine shows; kind 1
 * (a fill after the request ended) is only logged.
 */
class AdFillHandler(val manager: AdRequestManager, val kind: Int) : (AdFillInfo) -> Unit {
    override fun invoke(info: AdFillInfo) {
        when (kind) {
            0 -> {
                val token = manager.pendingRequests.remove(info.requestId) as TokenHolder? ?: return
                ExecutorHelpers.executeComputation(RequestResultReporter(token, info.requestId, 1))
            }

            else -> AppLogger.debug(
                "Mediator", "An ad was filled after its request had ended",
                "Id" to info.requestId, "AdNetwork" to info.adNetwork,
            )
        }
    }
}

/*
 * Turns a failed-ad callback into an Event.Failure with the ad id and message, then passes it,
 * wrapped with the report queue, to executeComputation.
 */
package ir.tapsell.mediation.billboard.ad.event

import billboard.CallbackReportQueue
import billboard.FailedAdInfo
import app.lambda.SwitchLambda
import app.mediation.ExecutorHelpers.executeComputation

internal class FailureEventHandler(
    private val session: CallbackReportQueue,
) : (FailedAdInfo) -> Unit {

    override operator fun invoke(info: FailedAdInfo) {
        val failure = Event.Failure(
            adId = info.adId,
            message = info.message,
        )
        executeComputation(SwitchLambda(session, 10, failure)
        )
    }
}

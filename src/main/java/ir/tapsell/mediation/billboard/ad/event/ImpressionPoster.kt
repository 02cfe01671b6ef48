/*
 * Called with an ad id, it builds an Impression with default time and id. It passes the poster, 10
 * and the impression to executeComputation.
 */
package ir.tapsell.mediation.billboard.ad.event

import billboard.CallbackReportQueue
import app.lambda.SwitchLambda
import app.mediation.ExecutorHelpers

internal class ImpressionPoster(private val poster: CallbackReportQueue) : (String) -> Unit {
    override fun invoke(adId: String) {
        val impression = Event.Impression(adId)
        ExecutorHelpers.executeComputation(
            SwitchLambda(poster, 10, impression)
        )
    }

}

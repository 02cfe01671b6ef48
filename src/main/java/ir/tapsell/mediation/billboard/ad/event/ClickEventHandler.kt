/*
 * Turns a clicked-ad callback into an Event.Click with the ad id and element tag, then passes it,
 * wrapped with the report queue, to executeComputation.
 */
package ir.tapsell.mediation.billboard.ad.event

import billboard.CallbackReportQueue
import billboard.ClickedAdInfo
import app.lambda.SwitchLambda
import app.mediation.ExecutorHelpers.executeComputation

internal class ClickEventHandler(
    private val session: CallbackReportQueue,
) : (ClickedAdInfo) -> Unit {

    override operator fun invoke(info: ClickedAdInfo) {
        val click = Event.Click(
            adId = info.adId,
            elementTag = info.elementTag
        )
        executeComputation(
            SwitchLambda(session, 10, click)
        )
    }
}

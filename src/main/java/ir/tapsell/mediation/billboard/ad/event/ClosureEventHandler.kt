package ir.tapsell.mediation.billboard.ad.event

import billboard.AdRegistry
import billboard.CallbackReportQueue
import app.lambda.SwitchLambda
import mediation.executeComputation

internal class ClosureEventHandler(
    private val session: CallbackReportQueue,
) : (String) -> Unit {

    override operator fun invoke(adId: String) {
        // This cast throws ClassCastException if lastFuture is not an AdRegistry.
        val ad = (session.lastFuture as AdRegistry).getAd(adId)
        // An unknown adId is dropped, so no closure event is sent for it.
        if (ad != null) {
            // Holds one paused flag per component, in component order.
            val paused = ad.ad.components.map { it.paused }
            val closure = Event.Closure(
                adId = adId,
                paused = paused
            )
            executeComputation(
                SwitchLambda(session, 10, closure)
            )
        }
    }
}

/*
 * Reports that an ad was closed. It looks the ad up by id in the queue's controller, records the
 * paused flag of each of its components, and passes an Event.Closure, wrapped with the queue, to
 * executeComputation.
 */
package ir.tapsell.mediation.billboard.ad.event

import billboard.AdRegistry
import billboard.CallbackReportQueue
import app.lambda.SwitchLambda
import app.mediation.ExecutorHelpers.executeComputation

internal class ClosureEventHandler(
    private val session: CallbackReportQueue,
) : (String) -> Unit {

    override operator fun invoke(adId: String) {
        // The queue's controller is the registry of the ads being shown (the controller in b_2.c).
        val ad = (session.controller as AdRegistry).getAd(adId)
        // If the registry returns no ad for this id, the closure is dropped and nothing is
        // reported.
        if (ad != null) {
            // The list holds one flag per component, in the same order as the components.
            val paused = ad.ad.components.map { it.isPagePaused }
            val closure = Event.Closure(
                adId = adId,
                completionState = paused
            )
            executeComputation(
                SwitchLambda(session, 10, closure)
            )
        }
    }
}

/*
 * Forwards one ad event for adId to the listener's components as a named callback, with the
 * callback name chosen from eventType each time this object is invoked as a no-argument function.
 */
package mediator

import app.mediation.listener.AdEventListener

class AdEventDispatcher(
    val listener: AdEventListener,
    val adId: String,
    val eventType: Int
): () -> Unit {
    override fun invoke() {
        // Even codes 0 through 8 send OnAdClicked and odd codes 1 through 9 send OnAdImpression.
        // Any other code, for example 10 or -1, falls through to OnUserRewarded.
        when (eventType) {
            0 -> {
                listener.getComponents().p("OnAdClicked", adId)
            }
            1 -> {
                listener.getComponents().p("OnAdImpression", adId)
            }
            2 -> {
                listener.getComponents().p("OnAdClicked", adId)
            }
            3 -> {
                listener.getComponents().p("OnAdImpression", adId)
            }
            4 -> {
                listener.getComponents().p("OnAdClicked", adId)
            }
            5 -> {
                listener.getComponents().p("OnAdImpression", adId)
            }
            6 -> {
                listener.getComponents().p("OnAdClicked", adId)
            }
            7 -> {
                listener.getComponents().p("OnAdImpression", adId)
            }
            8 -> {
                listener.getComponents().p("OnAdClicked", adId)
            }
            9 -> {
                listener.getComponents().p("OnAdImpression", adId)
            }
            else -> {
                listener.getComponents().p("OnUserRewarded", adId)
            }
        }
    }
}

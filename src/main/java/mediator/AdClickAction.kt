/*
 * Forwards an ad click to the listener: kind 0 calls onAdClicked, and any other kind calls
 * onAdEvent.
 */
package mediator

import app.mediation.ad.AdListener

internal class AdClickAction(private val listener: AdListener, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> listener.onAdClicked()
            else -> listener.onAdEvent()
        }
    }
}

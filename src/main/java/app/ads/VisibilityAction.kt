/*
 * Runs a banner impression callback: kind 0 calls onClick and any other kind calls onVerified.
 */
package app.ads

import app.mediation.adapter.BannerAdImpression

class VisibilityAction(val impression: BannerAdImpression, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        when (kind) {
            0 -> impression.onClick()
            else -> impression.onVerified()
        }
    }
}

/*
 * Sends an OnAdClosed message through the host's unityAdapter when invoked, carrying the ad unit
 * id and its info as AdShowCompletionData.
 */
package mediator

import app.mediation.unit.AdUnitInfo
import app.mediation.listener.AdEventListener
import ir.tapsell.mediation.unity.AdShowCompletionData

internal class AdClosedAction(
    private val host: AdEventListener,
    private val adUnitId: String,
    private val adInfo: AdUnitInfo,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The host is cast to ComponentProvider, so a listener of any other type throws
            // ClassCastException. Kinds 0 to 2 and every other kind all issue the same call.
            0, 1, 2 -> (host as ComponentProvider)
                .unityAdapter
                .run {
                    p(
                        "OnAdClosed",
                        r(AdShowCompletionData::class.java, AdShowCompletionData(adUnitId, adInfo))
                    )
                }

            else -> (host as ComponentProvider)
                .unityAdapter
                .run {
                    p(
                        "OnAdClosed",
                        r(AdShowCompletionData::class.java, AdShowCompletionData(adUnitId, adInfo))
                    )
                }
        }
    }
}

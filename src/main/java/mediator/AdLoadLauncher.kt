/*
 * Starts an ad request for a zone once a Boolean signal arrives, picking the request type by kind:
 * 0 is app open, 1 is interstitial, 2 is native, and anything else is rewarded.
 */
package mediator

import app.mediation.ad.AdType
import mediator.TokenHolder as AdCallback
import admanager.AdManagerHolder
import android.app.Activity
import mediator.request.AdRequestManager
import mediator.request.AppOpenRequest
import mediator.request.InterstitialRequest
import mediator.request.NativeRequest
import mediator.request.RewardedRequest

internal class AdLoadLauncher(
    private val holder: AdManagerHolder,
    private val zoneId: String,
    private val activity: Activity,
    private val callback: AdCallback,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        o as Boolean
        val b = holder.requestManager as AdRequestManager
        when (kind) {
            // Every branch asks the request manager for exactly one ad and reports through the
            // same callback. Only the request class and its AdType differ.
            0 -> b.startRequest(AppOpenRequest(AdType.APP_OPEN, zoneId), activity, callback, 1)
            1 -> b.startRequest(InterstitialRequest(AdType.INTERSTITIAL, zoneId), activity, callback, 1)
            2 -> b.startRequest(NativeRequest(
                AdType.NATIVE, zoneId
            ), activity, callback, 1)
            else -> b.startRequest(RewardedRequest(AdType.REWARDED, zoneId), activity, callback, 1)
        }
    }
}

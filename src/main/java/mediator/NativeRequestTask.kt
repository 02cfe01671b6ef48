/*
 * Starts one native ad request for several ads at once after a Boolean signal. The count is capped
 * at the limit stored under maxAllowedJointNativeRequests.
 */
package mediator

import app.mediation.ad.AdType
import mediator.TokenHolder as AdCallback
import admanager.AdManagerHolder
import android.app.Activity
import android.util.Log
import app.mediation.MoshiPreferenceStore as PreferenceStore
import mediator.request.AdRequestManager
import mediator.request.NativeRequest

class NativeRequestTask(
    private val holder: AdManagerHolder,
    private val zoneId: String,
    private val activity: Activity,
    private val callback: AdCallback,
    private val maxAds: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        o as Boolean
        val b = holder.requestManager as AdRequestManager
        val r = NativeRequest(AdType.NATIVE, zoneId)
        val max = (holder.preferences as PreferenceStore).getInt(
            5, "maxAllowedJointNativeRequests"
        )
        // Only a count strictly above the limit is lowered. With a stored limit of 3, maxAds 4
        // logs an error and requests 3, while maxAds 3 passes unchanged.
        val numOfAds = if (maxAds > max) {
            Log.e(
                "Tapsell",
                "Requested number of ads exceeds the maximum of $max. The maximum will be used."
            )
            max
        } else {
            maxAds
        }
        b.startRequest(r, activity, callback, numOfAds)
    }
}

/*
 * Runs one of three ad actions, chosen by kind, once a Boolean signal arrives. Kind 0 starts a
 * single banner request of the given size through the AdManagerHolder's request manager. Kind 1
 * asks the session's ad controller which network should serve the zone, creates that network's
 * adapter and loads a banner into an AdContainer. Any other kind does the same for a native ad
 * drawn into an SdkDispatcher2. The untyped manager, container and listener fields are cast per
 * kind, so their runtime types must match the chosen kind.
 */
package mediator

import admanager.AdManagerHolder
import mediator.TokenHolder as AdCallback
import app.mediation.container.AdContainer
import android.app.Activity
import android.util.Log
import mediator.ComponentProvider as AdSession
import mediator.AdShowController as AdFillManager
import app.dispatch.MultiHolder
import app.dispatch.TaskRouter
import app.lambdas.MultiTaskLambda
import app.mediation.ExecutorHelpers
import app.mediation.adapter.BannerAdImpression
import app.mediation.adapter.BannerAdapter
import app.mediation.adapter.NativeAdapter
import app.mediation.adapter.NativeImpression
import ir.tapsell.sdk.SdkDispatcher2
import mediator.request.AdRequestManager
import mediator.request.BannerRequest
import mediator.request.BannerSize

internal class AdFillTask(
    private val manager: Any,
    private val zoneId: String,
    private val container: Any,
    private val activity: Activity,
    private val listener: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    // Creates the banner-filling variant (kind 1).
    constructor(
        session: AdSession,
        container: AdContainer,
        zoneId: String,
        activity: Activity,
        listener: MultiHolder,
    ) : this(session, zoneId, container, activity, listener, 1)

    override fun invoke(o: Any?) {
        // The argument is only type-checked and its value is never read. Anything other than a
        // Boolean throws ClassCastException.
        o as Boolean
        when (kind) {
            0 -> {
                val b = (manager as AdManagerHolder).requestManager as AdRequestManager
                val j = container as BannerSize
                val k = listener as AdCallback
                val r = BannerRequest(zoneId, j)
                b.startRequest(r, activity, k, 1)
            }

            1 -> {
                val i = manager as AdSession
                val j = container as AdContainer
                val k = listener as MultiHolder
                // If the container already holds views, the code logs a warning and hands the
                // container to ExecutorHelpers.executeUi, wrapped in MultiTaskLambda with 24,
                // before the ad is requested.
                if (j.childCount > 0) {
                    Log.w(
                        "Tapsell",
                        "Provided ad container cannot contain any child views. The views will be removed."
                    )
                    ExecutorHelpers.executeUi(MultiTaskLambda(j, 24))
                }

                (i.adController() as AdFillManager).apply {
                    // showAd and createAd may each return null, and the adapter is safe-cast to
                    // BannerAdapter. A missing decision, an unknown network or a non-banner
                    // adapter therefore ends the call silently without loading anything.
                    showAd(zoneId, k)?.let { info ->
                        createAd(
                            info.adNetwork, info.type
                        )?.let { adapter ->
                            (adapter as? BannerAdapter)?.loadBanner(
                                info.requestId,
                                j,
                                activity,
                                BannerAdImpression(info, k, reporter)
                            )
                        }
                    }
                }

            }

            else -> {
                val b = (manager as AdSession).adController() as AdFillManager
                val j = container as SdkDispatcher2
                val k = listener as TaskRouter
                b.apply {
                    showAd(zoneId, k)?.let { info ->
                        createAd(
                            info.adNetwork, info.type
                        )?.let { adapter ->
                            (adapter as? NativeAdapter)?.loadNative(
                                info.requestId,
                                j,
                                activity,
                                NativeImpression(info, k, reporter)
                            )
                        }
                    }
                }
            }
        }
    }
}

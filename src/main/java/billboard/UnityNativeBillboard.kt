/*
 * Shows a Unity native billboard ad by passing its stored show info to a UnityService. The
 * constructor lazily creates two shared singletons, a UnityService in SdkBaseComponent.instance
 * and an AdRegistry in ViewUtils.instance, and later billboards reuse both. startDraw takes the
 * show info for the ad id out of adRegistry, sends it under the event name
 * OnBillboardNativeAdShow, and stores a callback for the id in the inherited registry. release
 * clears that id from the inherited registry.
 */
package billboard

import android.content.Context
import android.support.v4.media.session.b_2
import android.widget.FrameLayout
import app.bridge.DispatchAdapter
import ir.tapsell.mediation.adapter.billboard.ad.BillboardNativeAdShowInfo
import ir.tapsell.mediation.unity.UnityGateway_Provider
import ir.tapsell.sdk.SdkBaseComponent
import app.lambda.SwitchLambda
import collections.MapUtils
import app.mediation.DependencyContainer
import app.support.SdkHelpers as ViewUtils

class UnityNativeBillboard(
    context: AdContext,
    container: FrameLayout
) : BillboardAd(context, container) {

    private val service: UnityService
    private val adRegistry: AdRegistry

    init {
        // The billboard component is expected to be the default implementation.
        shapeListener as ShapeListenerImpl
        // The first construction builds the service from the Unity gateway and the core
        // component's Moshi, and throws if the core component is unset.
        if (SdkBaseComponent.instance == null) {
            val det = UnityGateway_Provider.get()
            val coreComponent = b_2.a_4
                ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")
            val moshi = (coreComponent as DependencyContainer).getMoshi()
            val unityGateway = UnityService(det, moshi)
            SdkBaseComponent.instance = unityGateway
        }
        service = SdkBaseComponent.instance as UnityService?
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")

        shapeListener as ShapeListenerImpl
        if (ViewUtils.instance == null) {
            val adRegistry = AdRegistry(1)
            ViewUtils.instance = adRegistry
        }
        adRegistry = ViewUtils.instance
            ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
    }

    /**
     * Intentionally empty; this class attaches no view of its own.
     */
    override fun attachView(context: Context) {
        // do nothing
    }

    override fun startDraw(context: Context) {
        val adId = ad.id
        // remove consumes the entry, so a second startDraw for the same id finds nothing and takes
        // the failure branch.
        val providedData = adRegistry.handlers.remove(adId)

        if (providedData != null) {
            // The show info is passed to r with its class, and the result goes to p under the
            // event name OnBillboardNativeAdShow.
            val response =
                service.r(BillboardNativeAdShowInfo::class.java, providedData as BillboardNativeAdShowInfo)
            service.p("OnBillboardNativeAdShow", response)
            val lambda = SwitchLambda(this, SHOW_ACTION, providedData)
            // The SwitchLambda with action 13 is added under the ad id in the inherited registry's
            // callbacks, not in adRegistry.
            MapUtils.addValue(registry.callbacks, adId, lambda)
        } else {
            DispatchAdapter.fail(
                "Show initiation was called for unity native ad but no ad was found " +
                        "with the provided id."
            )
        }
    }

    override fun release() {
        // Releases by ad id in the inherited registry; adRegistry is not touched here.
        val id = ad.id
        registry.release(id)
    }

    companion object {
        private const val SHOW_ACTION = 13
    }

}

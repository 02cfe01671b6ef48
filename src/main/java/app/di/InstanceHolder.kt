package app.di

import android.support.v4.media.session.b_2
import app.dispatch.MultiHolder
import app.mediation.DependencyContainer
import app.mediation.EventCounters
import app.mediation.MediationRegistry
import app.mediation.listener.AdEventListener
import ir.tapsell.sdk.q0_2
import mediator.AdNetworkSetup
import mediator.ListenerBroadcaster
import mediator.ConsentStatusStore
import mediator.MediatorProxySelector

/**
 * The mediator's process-wide instances that its start-up (MultiTaskLambda 17) reads: the proxy
 * selector, created there on first use, and the ad network setup, built on first use.
 */
object InstanceHolder {
    @JvmField
    var proxySelector: MediatorProxySelector? = null

    @JvmField
    var networkSetup: AdNetworkSetup? = null

    /** The consent store the messaging manager reads, created on first use (DelegateAccessor). */
    @JvmField
    var consentStatusStore: ConsentStatusStore? = null

    /**
     * Built on first use from the core component (the task scheduler, the config store and the
     * settings store), the mediator's ad network state and the shared q0_2.m holder, whose first
     * gate runs the work waiting for the ad network configs.
     */
    @JvmStatic
    @Synchronized
    fun adNetworkSetup(): AdNetworkSetup {
        networkSetup?.let { return it }
        val core = b_2.a_4 as? DependencyContainer
            ?: throw UninitializedPropertyAccessException("lateinit property adNetworkSetup has not been initialized")
        val mediator = MediationRegistry.getInitializer(AdEventListener::class.java) as ListenerBroadcaster
        if (q0_2.m == null) q0_2.m = MultiHolder()
        return AdNetworkSetup(
            EventCounters(),
            q0_2.m as MultiHolder,
            core.getDataSource(),
            mediator.getMediationGateway(),
            core.preferenceStore(),
            core.createSettingsStore(),
        ).also { networkSetup = it }
    }
}

package app.di

import app.dispatch.MultiHolder
import app.mediation.DependencyContainer
import ir.tapsell.sdk.q0_2
import mediator.AdNetworkSetup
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
     * Built on first use from the mediator's component (its ad networks' state), the core's events,
     * stores and scheduler, and the shared gate (q0_2.m) whose first executor runs once the
     * enabled networks are applied.
     */
    @JvmStatic
    @Synchronized
    fun adNetworkSetup(): AdNetworkSetup = networkSetup ?: run {
        val mediator = dispatch.getMediatorComponent("AdNetworkSetup")
            ?: throw UninitializedPropertyAccessException("lateinit property adNetworkSetup has not been initialized")
        val core = app.time.DurationFormatter.coreComponent as DependencyContainer
        if (q0_2.m == null) q0_2.m = MultiHolder()
        AdNetworkSetup(
            core.getExecutor(), q0_2.m as MultiHolder, core.getDataSource(),
            mediator.getMediationGateway(), core.getConfig(), core.createSettingsStore()
        ).also { networkSetup = it }
    }
}

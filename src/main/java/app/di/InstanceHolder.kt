package app.di

import mediator.AdNetworkSetup
import mediator.ConsentStatusStore
import mediator.MediatorProxySelector

/**
 * The mediator's process-wide instances that its start-up (MultiTaskLambda 17) reads: the proxy
 * selector, created there on first use, and the ad network setup, set by the mediator's component.
 */
object InstanceHolder {
    @JvmField
    var proxySelector: MediatorProxySelector? = null

    @JvmField
    var networkSetup: AdNetworkSetup? = null

    /** The consent store the messaging manager reads, created on first use (DelegateAccessor). */
    @JvmField
    var consentStatusStore: ConsentStatusStore? = null

    @JvmStatic
    fun adNetworkSetup(): AdNetworkSetup = networkSetup
        ?: throw UninitializedPropertyAccessException("lateinit property adNetworkSetup has not been initialized")
}

package mediator

import admanager.AdManagerHolder
import android.support.v4.media.session.b_2
import app.mediation.DependencyContainer
import app.mediation.listener.AdEventListener
import billboard.UnityService
import ir.tapsell.mediation.unity.UnityGateway
import ir.tapsell.mediation.unity.UnityGateway_Provider

/**
 * The mediator's component, registered by MediatorInitializer under AdEventListener: the engine's
 * gateway and its JSON sender (unityAdapter), the task manager that holds requests until the ad
 * networks have started, the ad networks' state, and the show controller.
 */
class ComponentProvider : AdEventListener, ListenerBroadcaster {

    private val gateway: UnityGateway = UnityGateway_Provider.get()
    private val stateManager = AdNetworkStateManager()
    private var sender: UnityService? = null

    /**
     * Holds the requests until the ad networks have started, then hands them to the request
     * manager; both are built on the first request, from the core and the mediator's start-up.
     */
    val taskManager: AdManagerHolder by lazy {
        val core = b_2.a_4 as DependencyContainer
        if (b_2.g == null) {
            if (ir.tapsell.sdk.q0_2.n == null) ir.tapsell.sdk.q0_2.n = WaterfallManager()
            b_2.g = StateMaps(ir.tapsell.sdk.q0_2.n)
        }
        if (ir.tapsell.sdk.q0_2.m == null) ir.tapsell.sdk.q0_2.m = app.dispatch.MultiHolder()
        val runtime = registry.ComponentRegistry.consentManager ?: app.dispatch.AdsContext(
            ir.tapsell.sdk.DelegateAccessor.provideMessagingManager(), core.getExecutor(), ir.tapsell.sdk.q0_2.m
        ).also { registry.ComponentRegistry.consentManager = it }
        if (runtime.counters == null) runtime.counters = core.getExecutor()
        // The environment is the core's network-type reader (kind 24) that the waterfall requests use too.
        val services = app.util3.SdkHelper.getSdkComponent()
        val requestManager = mediator.request.AdRequestManager(
            services, b_2.g as StateMaps, stateManager,
            (services.deferreds as AdNetworkConfigRepository).context, runtime, core.getConfig()
        )
        // The preferences the request tasks read (maxAllowedJointNativeRequests) are the core's config.
        AdManagerHolder(requestManager, core.getConfig()).also { holder -> stateManager.whenReady { holder.markReady() } }
    }
    @JvmField var showController: AdShowController? = null
    @JvmField var reportsStorage: Any? = null


    fun unityGateway(): UnityGateway = gateway

    fun getUnityGateway(): UnityGateway = gateway

    /** Sends the answers to the engine as JSON; built on first use from the core's Moshi. */
    val unityAdapter: UnityService
        @Synchronized get() {
            sender?.let { return it }
            val core = b_2.a_4 ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")
            return UnityService(gateway, (core as DependencyContainer).getMoshi()).also { sender = it }
        }

    fun getComponents(): UnityService = unityAdapter

    override fun getMediationGateway(): AdNetworkStateManager = stateManager

    /** Built on first use over the fills that the mediator's start-up collects (NewAdFillListener). */
    @Synchronized
    fun adController(): AdShowController = showController ?: AdShowController(
        (app.billboard.support.BillboardUtils.fillListenerHolder
            ?: throw UninitializedPropertyAccessException("lateinit property adController has not been initialized")) as app.dispatch.MultiHolder,
        stateManager, null, app.dispatch.DragHelperCallback.getReportManager()
    ).also { showController = it }

    fun getReportsStorage(): Any? = reportsStorage

    /** A call from the engine needs the core component; fails as the callers expect without it. */
    fun ensureReady() {
        b_2.a_4 ?: throw UninitializedPropertyAccessException("lateinit property coreComponent has not been initialized")
    }
}

/** The engine's JSON sender of the mediator component that this listener is. */
fun AdEventListener.getComponents(): UnityService = (this as ComponentProvider).unityAdapter

package billboard

import ad.AdRequestType
import android.app.Activity
import android.support.v4.media.session.b_2
import android.widget.FrameLayout
import app.logging.AppLogger
import app.mediation.ad.AdType
import app.mediation.ExecutorHelpers
import app.time.DurationFormatter
import com.google.firebase.messaging.a0_2
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import java.util.LinkedList
import registry.RegistryProvider
import store.StoreProvider
import util.AdCache
import components.EventStore
import components.ComponentCache
import debounce.DefaultDebouncer
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event

/**
 * The billboard network's ad controller. requestAds loads the ads for one mediation request from
 * the server, one for each of the request's ids, maps each to an AdConfig, caches it by its ad id
 * and tells the listener which id it filled; ids left without an ad fail. show registers a cached
 * ad in the shown-ads registry and starts drawing it in the activity.
 *
 * The adapters are built with providers of the controller (InstanceProvider, SwitchingProvider are
 * this class under Dagger's names): get() hands back the wrapped instance, or this controller.
 */
open class AdController {
    @JvmField
    val instance: Any?

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.instance = null
        this.kind = kind
    }

    constructor(instance: Any?) : this(instance, 0)

    constructor(instance: Any?, kind: Int) {
        this.instance = instance
        this.kind = kind
    }

    fun get(): Any = instance ?: this

    /** What a cached ad is shown full screen with, and its listeners' binder (MultiCaseLambda 3). */
    val dependencies: ShowDependencies get() = ShowDependencies
    val listenerBinder: ListenerBinder get() = ListenerBinder

    fun requestAds(request: AdRequestType, ids: List<*>, listener: StringPairListener) {
        val events = events()
        val pending = LinkedList(ids.map { it as String })
        pending.forEach { events.adRequests.emit(it) }
        AppLogger.log("Billboard", "Load", "Requesting billboard ads", "Zone" to request.zoneId, "Count" to pending.size)
        client().loadAds(request, pending.size, { models ->
            ExecutorHelpers.executeUi {
                val type = adTypeOf(request)
                models.forEach { model ->
                    val ad = AdResponseMapper.createAdResponse(model, type)
                    cache().ads[ad.id] = ad
                    if (request is AdRequest.Banner) bannerSizes().handlers[ad.id] = request.bannerSize
                    events.adLoads.emit(ad.id)
                    events.adFills.emit(ad)
                    // Each loaded ad fills the oldest pending id; once none is left, the ad stays
                    // cached but no listener is told.
                    pending.poll()?.let { listener.onAdEvent(it, ad.id) }
                }
                while (pending.isNotEmpty()) listener.onAdError(pending.poll()!!, "No ad available")
            }
        }, { error ->
            ExecutorHelpers.executeUi {
                AppLogger.warn("Billboard", "Load", "Billboard ad request failed", "Error" to error.message)
                while (pending.isNotEmpty()) listener.onAdError(pending.poll()!!, error.message ?: "Ad request failed")
            }
        })
    }

    /**
     * Starts showing the cached ad: it moves to the shown-ads registry, whose presenter for its
     * type draws it (in FullScreenAdActivity for full-screen types, in the frame for banners), and
     * it is displayed. False when no ad is cached under the id.
     */
    fun show(adId: String, activity: Activity, frame: FrameLayout): Boolean {
        val ad = cache().ads.remove(adId) ?: return false
        val shown = shownAds()
        shown.registerAd(adId, ad, frame)
        val presenter = shown.getAd(adId)
        presenter.attachView(activity)
        events().adShows.emit(adId)
        presenter.startDraw(activity)
        // A native ad's impression comes from the engine, which draws it (Billboard.onNativeAdImpression).
        if (presenter !is UnityNativeBillboard) (ListenerBinder.registry as ListenerRegistry).onAdDisplayed(adId)
        return true
    }

    private fun adTypeOf(request: AdRequestType): AdType = when (request) {
        is AdRequest.Banner -> AdType.BANNER
        is AdRequest.Interstitial -> AdType.INTERSTITIAL
        is AdRequest.Native -> AdType.NATIVE
        is AdRequest.PreRoll -> AdType.PRE_ROLL
        is AdRequest.Rewarded -> AdType.REWARDED
    }

    companion object {
        /** The shared event hub. */
        @JvmStatic
        fun events(): BillboardEvents =
            DurationFormatter.events as BillboardEvents? ?: BillboardEvents().also { DurationFormatter.events = it }

        /** The ads loaded and not yet shown. */
        @JvmStatic
        fun cache(): AdCache = adCache ?: AdCache().also { adCache = it }

        private var adCache: AdCache? = null
        private var networkClient: a0_2? = null

        /** The ads being shown, by id; an ad leaves it when its store releases it. */
        @JvmStatic
        fun shownAds(): AdRegistry {
            if (StoreProvider.adStore == null) StoreProvider.adStore = BillboardAdStore()
            return shown ?: AdRegistry(StoreProvider.adStore!!, 0).also { shown = it }
        }

        private var shown: AdRegistry? = null

        /** The requested banner sizes by ad id, in the registry that BannerBillboardAd reads them from. */
        private fun bannerSizes(): AdRegistry {
            if (StoreProvider.adStore == null) StoreProvider.adStore = BillboardAdStore()
            return RegistryProvider.adRegistry ?: AdRegistry(StoreProvider.adStore!!, 0).also { RegistryProvider.adRegistry = it }
        }

        /** The billboard network client, built on the core component's Moshi. */
        @JvmStatic
        fun client(): a0_2 = networkClient ?: a0_2(
            AdResponseMapper,
            (b_2.a_4 as app.mediation.DependencyContainer).context,
            configStore(),
            (b_2.a_4 as app.mediation.DependencyContainer).getMoshi().moshi,
            configStore().getString("apiBaseUrl", a0_2.DEFAULT_BASE_URL),
        ).also { networkClient = it }

        private var callbackReports: CallbackReportQueue? = null

        /**
         * The queue of billboard events waiting to be posted: each event goes to its store, and
         * the debouncer, once events stop coming, schedules the poster.
         */
        @JvmStatic
        fun eventQueue(): CallbackReportQueue = ComponentCache.eventQueue ?: queue("billboard-events", Event::class.java)
            .also { it.store = EventStore(it.store as app.mediation.PersistentList<Any?>); ComponentCache.eventQueue = it }

        /** The store of callback reports waiting to be posted, as eventQueue for reports. */
        @JvmStatic
        fun callbackReports(): CallbackReportQueue = callbackReports ?: queue("billboard-callback-reports", UrlCallbackReport::class.java)
            .also { it.messaging = client(); callbackReports = it }

        private fun queue(key: String, type: Class<*>): CallbackReportQueue {
            val core = b_2.a_4 as app.mediation.DependencyContainer
            val queue = CallbackReportQueue()
            queue.taskScheduler = core.getDataSource()
            queue.config = configStore()
            queue.events = events()
            queue.controller = b_2.c
            queue.store = app.mediation.SettingsStore.getCached(core.createSettingsStore(), key, type)
            queue.debouncer = DefaultDebouncer()
            queue.moshiAdapter = lazy { core.getMoshi().adapterFor<Any>(type) }
            return queue
        }

        /** The billboard config store ("billboard-config"), created once. */
        @JvmStatic
        fun configStore(): MoshiAdapterRegistration = ComponentCache.configStore ?: MoshiAdapterRegistration(
            "billboard-config",
            (b_2.a_4 as app.mediation.DependencyContainer).createSettingsStore(),
            (b_2.a_4 as app.mediation.DependencyContainer).getMoshi(),
        ).also { ComponentCache.configStore = it }
    }
}

/** The controller under the provider names the adapter initializer builds it with. */
typealias InstanceProvider = AdController
typealias SwitchingProvider = AdController

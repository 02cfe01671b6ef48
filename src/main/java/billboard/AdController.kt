package billboard

import ad.AdRequestType
import android.app.Activity
import android.support.v4.media.session.b_2
import android.widget.FrameLayout
import app.logging.AppLogger
import app.mediation.ad.AdType
import app.mediation.ExecutorHelpers
import app.time.DurationFormatter
import app.billboard.support.BillboardUtils
import app.util3.SdkHelper
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import java.util.LinkedList
import registry.RegistryProvider
import store.StoreProvider
import util.AdCache

/**
 * The billboard network's ad controller. requestAds loads the ads for one mediation request from
 * the server, one for each of the request's ids, maps each to an AdConfig, caches it by its ad id
 * and tells the listener which id it filled; ids left without an ad fail. show registers a cached
 * ad in the shown-ads registry and starts drawing it in the activity.
 *
 * The adapters are built with providers of the controller (InstanceProvider, SwitchingProvider are
 * this class under Dagger's names): get() hands back the wrapped instance, or this controller.
 * The controller of kind 2, that the start-up keeps in b_2.c, is also the registry of the ads
 * being shown (the start-up, the event queue's closure handler and the Unity statics read it as an
 * AdRegistry): an ad leaves it when the shared ad store releases it.
 */
open class AdController : AdRegistry {
    @JvmField
    val instance: Any?

    @JvmField
    val kind: Int

    constructor(kind: Int) : this(null, kind)

    constructor(instance: Any?) : this(instance, 0)

    constructor(instance: Any?, kind: Int) : super(kind) {
        this.instance = instance
        this.kind = kind
        if (kind == 2) BillboardUtils.collectWith(adStore().events, AdActionTask(this, 1))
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
        SdkHelper.getTapsellSdkInstance().loadAds(request, pending.size, { models ->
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

        /** The ads being shown, by id: the controller in b_2.c, made here if the start-up has not made it. */
        @JvmStatic
        fun shownAds(): AdController = (b_2.c ?: AdController(2).also { b_2.c = it }) as AdController

        /** The shared ad store, whose releases the shown-ads registry follows. */
        private fun adStore(): BillboardAdStore {
            if (StoreProvider.adStore == null) StoreProvider.adStore = BillboardAdStore()
            return StoreProvider.adStore!!
        }

        /** The requested banner sizes by ad id, in the registry that BannerBillboardAd reads them from. */
        private fun bannerSizes(): AdRegistry =
            RegistryProvider.adRegistry ?: AdRegistry(adStore(), 0).also { RegistryProvider.adRegistry = it }
    }
}

/** The controller under the provider names the adapter initializer builds it with. */
typealias InstanceProvider = AdController
typealias SwitchingProvider = AdController

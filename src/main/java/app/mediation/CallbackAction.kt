/*
 * Packs many deferred actions into one `() -> Unit` that switches on mode and casts its four
 * untyped slots (owner, arg, target, extra) to whatever each branch expects. The branches enqueue
 * unique WorkManager work, hand a deeplink result to the UI thread, request, cache or show Tapsell
 * ads, queue ad-fill tasks per tag, and serve cached waterfalls or park callbacks that wait for
 * them. The mode and the slot types must match, or the casts throw a ClassCastException only when
 * the action runs.
 */
package app.mediation

import android.app.Activity
import android.net.Uri

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl

import app.ads.AdCache
import app.ads.BannerAdapter
import app.ads.FullScreenAdInfo
import app.ads.NativeAdInfo
import app.ads.NativeAdapter
import billboard.AdErrorCallback
import billboard.MultiCaseLambda
import billboard.ComponentContainerImpl as WaterfallRepository
import app.mediation.container.AdContainer
import app.dispatch.MultiHolder
import app.dispatch.TaskRouter
import app.mediation.listener.AdEventListener
import app.bridge.WaterfallCallback
import app.mediation.adapter.AdImpression
import app.mediation.adapter.NativeImpression
import app.logging.AppLogger
import mediator.AdFillTask
import mediator.AdNetworkRequestHandler
import mediator.ComponentProvider
import mediator.AdNetworkRequestHandler as AdRequestListener
import mediator.request.NativeWaterfallRequest
import scheduler.ReportTask
import scheduler.TaskScheduler
import app.support.SdkHelpers as StateUtils
import app.inapp.tasks.InAppTaskLambda
import threads.UiThread as ThreadUtils
import util.CallbackList
import app.mediation.EventCounters as RequestTracker
import app.mediation.SdkPlatformHolder as PlatformHolder

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adapter.legacy.adaptation.FullScreenAdShowListener as FullScreenAdProviderShowAd
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdRequestListener as NativeAdapterRequestNewAd
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.TapsellShowOptions
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.Platform
import ir.tapsell.sdk.models.platform.PlatformHelper
import ir.tapsell.sdk.nativeads.TapsellNativeBanner
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

/**
 * Deferred `() -> Unit` action whose body is selected by [mode].
 */
class CallbackAction(
    private val owner: Any?,
    private val arg: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val mode: Int
) : () -> Unit {

    /**
     * Swaps the second and third parameters into the primary order, so callers of this form pass
     * target before arg.
     */
    constructor(owner: Any?, target: Any?, arg: String, extra: Any?, mode: Int) :
        this(owner, arg, target, extra, mode)

    /**
     * Fixes mode 5 and puts the adapter in owner, the response id in arg, the banner view in
     * target and the listener in extra, which is the layout the banner-result branch reads.
     */
    constructor(
        listener: AdRequestListener,
        responseId: String,
        adapter: BannerAdapter,
        bannerView: TapsellBannerView
    ) : this(adapter, responseId, bannerView, listener, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            // Reads the existing-work policy through a Ref.ObjectRef, so the caller can still set
            // it after building this action, up to the moment it runs.
            0 -> {
                val scheduler = owner as TaskScheduler
                val wm = WorkManagerImpl.getInstance(scheduler.context)
                wm.enqueueUniquePeriodicWork(
                    arg as String,
                    (target as Ref.ObjectRef<*>).element as ExistingPeriodicWorkPolicy,
                    (extra as WorkRequest.Builder<*, *>).build() as PeriodicWorkRequest,
                )
            }
            1 -> {
                val scheduler = owner as TaskScheduler
                val type = target as ReportTask
                val workManager = WorkManagerImpl.getInstance(scheduler.context)
                // A ReportTask that returns no policy falls back to KEEP, which leaves any queued
                // work of the same unique name in place.
                val policy = type.existingWorkPolicy() as ExistingWorkPolicy? ?: ExistingWorkPolicy.KEEP
                workManager.beginUniqueWork(
                    arg as String,
                    policy,
                    (extra as WorkRequest.Builder<*, *>).build() as OneTimeWorkRequest,
                ).enqueue()
            }
            // Stores the deeplink result in the shared BooleanRef before posting, so the posted
            // lambda gets the same ref and reads the value computed here.
            2 -> {
                val ref = owner as Ref.BooleanRef
                val controller = arg as ir.dorravo.attribution.c_2
                ref.element = controller.onDeeplinkResolved(target as Uri)
                ThreadUtils.post(MultiCaseLambda(ref, 14, extra as ir.dorravo.attribution.j_2, target))
            }
            3 -> {
                val adapter = owner as NativeAdapter
                val context = adapter.context
                val request = target as NativeWaterfallRequest
                val zoneId = request.listener as String
                val sdkPlatform = SdkPlatformEnum.MEDIATION
                val mediationPlatform = PlatformHolder.platform
                val helper = PlatformHelper.getInstance()
                // Writes the platform name into the PlatformHelper singleton first, so the
                // platform read next and sent with the native ad request for the zone id reflects
                // it.
                helper.setPlatform(mediationPlatform.name)
                val platform: Platform = helper.platform
                TapsellNativeBannerManager.getAd(
                    context,
                    zoneId,
                    sdkPlatform,
                    platform,
                    NativeAdapterRequestNewAd(
                        adapter,
                        arg as String,
                        request,
                        extra as AdNetworkRequestHandler,
                    ),
                )
            }
            // Looks up an already loaded native banner by zone id and ad id. A found banner is
            // posted on together with the response id and the impression, and a null lookup posts
            // an error callback to the impression instead.
            4 -> {
                val impression = extra as NativeImpression
                val adapter = owner as NativeAdapter
                val context = adapter.context
                val info = target as NativeAdInfo
                val nativeAd: TapsellNativeBanner? = TapsellNativeBannerManager.getNativeBannerObjectForTapsellPlus(
                    context,
                    info.zoneId,
                    info.adId,
                )
                if (nativeAd != null) {
                    TaskRunner.post(
                        InAppTaskLambda(
                            adapter,
                            info,
                            arg as String,
                            impression,
                            nativeAd,
                            4,
                        )
                    )
                } else {
                    TaskRunner.post(AdErrorCallback(impression, 1))
                }
            }
            // Stores the banner view under its response id before the listener gets the result.
            // The state entry for that id is then created if it is absent and updated with true.
            5 -> {
                val adapter = owner as BannerAdapter
                val bannerView = target as TapsellBannerView
                val responseId = arg as String
                adapter.bannerViews[responseId] = bannerView
                (extra as AdRequestListener).reportResult(responseId)
                StateUtils.getOrCreateEntry(responseId, adapter.states).update(true)
            }
            // Reports an error for the response id, and a null message in extra is sent as an
            // empty string.
            6 -> {
                val listener = target as AdRequestListener
                val responseId = arg as String
                listener.reportError(responseId, (extra as String?) ?: "")
            }
            // Shows the full-screen ad with default TapsellShowOptions. The show listener is built
            // from the impression and the ad cache.
            7 -> {
                val activity = owner as Activity
                val info = arg as FullScreenAdInfo
                Tapsell.showAd(
                    activity,
                    info.zoneId,
                    info.adId,
                    TapsellShowOptions(),
                    FullScreenAdProviderShowAd(target as AdImpression, extra as AdCache),
                )
            }
            // The mediator is cast to both AdEventListener and ComponentProvider, so it must
            // implement both. The fill task is queued under the tag with the container and the
            // activity.
            8 -> {
                val mediator = owner as AdEventListener
                val storage = mediator as ComponentProvider
                val tag = arg as String
                val container = target as AdContainer
                val activity = extra as Activity
                val holder = MultiHolder(mediator, 27, tag)
                storage.taskManager.enqueue(tag, AdFillTask(storage, container, tag, activity, holder))
            }
            // Works like mode 8 but passes a ready ad object in place of a container, and a
            // TaskRouter in place of the MultiHolder.
            9 -> {
                val mediator = owner as AdEventListener
                val storage = mediator as ComponentProvider
                val tag = arg as String
                val ad = target as ir.tapsell.sdk.SdkDispatcher2
                val activity = extra as Activity
                val router = TaskRouter(mediator, 28, tag)
                storage.taskManager.enqueue(tag, AdFillTask(storage, tag, ad, activity, router, 2))
            }
            else -> {
                // Any other mode serves the waterfall for the zone id in arg. A cached waterfall
                // is delivered at once; otherwise the callback waits in a list for that zone.
                val requestId = target as String
                val callback = extra as WaterfallCallback
                val repository = owner as WaterfallRepository
                val waiters = repository.first as LinkedHashMap<String, CallbackList>
                val waterfallMap = repository.seventh as PersistentMap
                val zoneId = arg as String
                val cachedWaterfall = waterfallMap.get(zoneId) as Waterfall?
                if (cachedWaterfall != null) {
                    callback.onWaterfall(cachedWaterfall)
                } else {
                    AppLogger.warn(
                        "Mediator",
                        "Waterfall",
                        "No waterfall was available in cache for requested zone id",
                        Pair("zoneId", zoneId),
                        Pair("requestId", requestId),
                    )
                    // Gets or creates the zone's CallbackList, so several requests for the same
                    // uncached zone "z" share one list under the key "z", created by the first
                    // request.
                    var pending = waiters[zoneId]
                    if (pending == null) {
                        pending = CallbackList()
                        waiters[zoneId] = pending
                    }
                    pending.add(MultiCaseLambda(repository, 23, zoneId, callback))
                }
                // Runs whether or not a waterfall was cached, and records a verification entry for
                // the zone and request id.
                val tracker = repository.second as RequestTracker
                tracker.verifyCounts.add(MultiCaseLambda(repository, 24, zoneId, requestId))
            }
        }
    }
}

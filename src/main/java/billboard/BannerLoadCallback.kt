/*
 * A single function object that runs one of four actions, chosen by kind. Kind 0 takes a list of
 * loaded ads: it caches each one, records its banner size when the request was a banner, and
 * answers queued request ids in order. Kind 1 looks up a class across module dependencies and, if
 * a different descriptor comes back, returns a raw-substituted type. Kinds 2 and above ask a show
 * controller for the ad to show under an id and load it through an interstitial or a rewarded
 * adapter.
 */
package billboard

import app.mediation.adapter.InterstitialAdapter
import app.mediation.adapter.InterstitialImpression
import app.mediation.adapter.RewardedAdapter
import app.mediation.adapter.RewardedImpression
import android.app.Activity
import mediator.AdListenerAdapter as RewardedDispatcher
import mediator.AdShowController as ShowController
import ir.tapsell.mediation.billboard.ad.load.AdRequest.Banner
import app.mediation.ad.AdConfig as SdkDispatcher
import java.util.LinkedHashMap
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import reflectcompat.classId
import reflectcompat.a
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import util.AdCache
import util.Box
import kotlin.Triple as Tuple
import billboard.StringPairListener as LoadListener

// Several actions share this class; [kind] selects which one runs and what the captured values are.
class BannerLoadCallback(val first: Any?,val second: Any?,val third: Any?,val fourth: Any?,val kind: Int) : (Any?) -> Any? {
 override fun invoke(o: Any?): Any? {
  when (kind) {
   0 -> {
    val results=o as List<*>
    val pending=second as Tuple<*,*,*>
    val listener=pending.third as LoadListener
    val queue=pending.second as LinkedList<String>
    val cacheHolder=third as Tuple<*,*,*>
    val request=fourth
    val counter=first as Ref.IntRef
    // Each delivered ad takes the oldest queued request id and lowers the outstanding counter by
    // one. If the queue is already empty, poll gives null and no success event is sent, but the ad
    // is still cached.
    results.forEach { j-> val entry=j as AdHost
     val b0=entry.id
     queue.poll()?.let { listener.onAdEvent(it,b0) }
     val cache=cacheHolder.third as AdCache
     (cache.ads as LinkedHashMap<String,AdHost>).put(b0,entry)
     (request as? Banner)?.let { (cache.registry as AdRegistry).handlers.put(b0,it.bannerSize) }
     counter.element--
    }
    // Whatever count is left equals the requests that got no ad. For example, 3 requests with 2
    // ads returned leaves 1, so one error goes to the next queued id.
    val missing=counter.element
    // every request that got no ad is reported as failed
    if(missing>=1) repeat(missing) { queue.poll()?.let { listener.onAdError(it,"No ad available") } }
    return Unit
   }
   1 -> {
    val refiner=o as KotlinTypeRefiner
    val declaration=first as ClassDescriptor?
    var type: SimpleType? = null
    // A null declaration, or one with no class id, falls through and returns null.
    val id=declaration?.classId
    if(id!=null) {
     val refined=refiner.findClassAcrossModuleDependencies(id)
     // The type is only substituted when the lookup finds a descriptor other than the original.
     // Otherwise the result is null.
     if(refined!=null && refined!=declaration) {
      type=(second as RawSubstitution).a(third as SimpleType,refined,fourth as JavaTypeAttributes).first as SimpleType
     }
    }
    return type
   }
   2 -> {
    val controller=(first as Box).value as ShowController
    val adId=second as String
    val activity=third as Activity
    val dispatcher=fourth as SdkDispatcher
    val info=controller.showAd(adId,dispatcher)
    // A null from showAd means nothing is loaded. If the created adapter is not an
    // InterstitialAdapter, the load is skipped without an error.
    if(info!=null) {
     (controller.createAd(info.adNetwork,info.type) as? InterstitialAdapter)?.loadInterstitial(info.requestId,activity,InterstitialImpression(info,dispatcher,controller.reporter))
    }
    return Unit
   }
   else -> {
    // Every kind other than 0, 1 and 2 lands here. It mirrors kind 2 but loads a rewarded ad with
    // a rewarded listener.
    val controller=(first as Box).value as ShowController
    val adId=second as String
    val activity=third as Activity
    val dispatcher=fourth as RewardedDispatcher
    val info=controller.showAd(adId,dispatcher)
    if(info!=null) {
     (controller.createAd(info.adNetwork,info.type) as? RewardedAdapter)?.loadRewarded(info.requestId,activity,RewardedImpression(info,dispatcher,controller.reporter))
    }
    return Unit
   }
  }
 }
}

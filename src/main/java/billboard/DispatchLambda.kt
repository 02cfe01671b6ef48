/*
 * Packs many unrelated callbacks into one function type. The kind picks a branch, and owner, tag
 * and extra are cast to whatever that branch expects, so a mismatched pairing throws
 * ClassCastException when invoked. The branches handle WebView load completion, mapping of ad
 * models to responses, annotation matching, messaging metadata, flushing of buffered log events,
 * building a waterfall, and clearing pending keys before a result is forwarded.
 */
package billboard

import ad.AdRequestType
import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import app.bridge.DispatchAdapter
import com.google.firebase.messaging.a0_2
import app.logging.AppLogger as CoreLogger
import app.logging.LogLevel as LogLevelAlt
import mediator.ComponentProvider as AdSession
import app.events.EventWithMetaData
import app.events.MessagingController
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.network.model.WaterfallResponse
import app.lambda.SwitchLambda
import app.logging.AppLogger
import app.logging.LogLevel
import admanager.AdManagerHolder
import mediator.AdListenerAdapter
import mediator.AdNetworkConfigRepository
import mediator.WaterfallFetchHandler
import app.mediation.ad.AdType
import app.util.AppUtils
import java.lang.reflect.Method
import billboard.PlayableAdView as WebviewElement

// Callback whose behaviour is selected by kind; owner, tag and extra hold the kind's inputs.
internal class DispatchLambda(val owner: Any, val kind: Int, val tag: Any?, val extra: Any?) : (Any?) -> Any? {

    /**
     * Kind 10: tag is the key cleared from the session's task manager, and extra is the callback
     * that receives the result.
     */
    constructor(session: AdSession, key: String, callback: (Boolean) -> Unit) : this(session, 10, key, callback)

    constructor(session: AdSession, key: String, activity: Activity, listener: AdListenerAdapter) :
        this(session, 11, key, listener)

    /**
     * Kind 9: the same as kind 10, but it clears the key from the holder's own pending map.
     */
    constructor(holder: AdManagerHolder, key: String, callback: (Boolean) -> Unit) : this(holder, 9, key, callback)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // BillboardView kind 0 load handler: p1 must be the WebView, tag the show callback and
            // extra the container to animate.
            0 -> {
                p1 as WebView
                val element = owner as BillboardView
                AppLogger.shared.log("Billboard", "Webview", "Webview loaded successfully", Pair("ElementTag", element.tag))
                element.webController?.send("load", element.loadPayload)
                (tag as () -> Unit).invoke()
                AppUtils.playAnimations(extra as FrameLayout, element.animations)
                Unit
            }
            1 -> {
                val models = p1 as List<*>
                val callback = owner as BannerLoadCallback
                val mapperHolder = tag as a0_2
                val request = extra as AdRequestType
                // Maps every model to the AdType given by the request's subclass; any other
                // subclass throws NoWhenBranchMatchedException, and nothing is delivered. Example:
                // three models for AdRequest.Native give three native responses in one callback
                // call.
                val results = models.map { item ->
                    val mapper = mapperHolder.b as AdResponseMapper
                    val type = when (request) {
                        is AdRequest.Banner -> AdType.BANNER
                        is AdRequest.Interstitial -> AdType.INTERSTITIAL
                        is AdRequest.Native -> AdType.NATIVE
                        is AdRequest.PreRoll -> AdType.PRE_ROLL
                        is AdRequest.Rewarded -> AdType.REWARDED
                        else -> throw NoWhenBranchMatchedException()
                    }
                    mapper.createAdResponse(item as AdResponseModel, type)
                }
                callback.invoke(results)
                Unit
            }
            2 -> {
                val model = p1 as AdResponseModel
                val task = owner as AdActionTask
                val mapper = (tag as a0_2).b as AdResponseMapper
                val type = when (extra as AdRequestType) {
                    is AdRequest.Banner -> AdType.BANNER
                    is AdRequest.Interstitial -> AdType.INTERSTITIAL
                    is AdRequest.Native -> AdType.NATIVE
                    is AdRequest.PreRoll -> AdType.PRE_ROLL
                    is AdRequest.Rewarded -> AdType.REWARDED
                    else -> throw NoWhenBranchMatchedException()
                }
                task.invoke(mapper.createAdResponse(model, type))
                Unit
            }
            3 -> {
                p1 as WebView
                val element = owner as BillboardView
                AppLogger.shared.log("Billboard", "Webview", "Webview loaded successfully", Pair("ElementTag", element.tag))
                // The impression is reported before the payload is sent, and isDisplayed is sent
                // only after the caller's callback and the animations have run.
                element.webController?.send("Controller.impression")
                element.webController?.send("load", element.loadPayload)
                (tag as () -> Unit).invoke()
                AppUtils.playAnimations(extra as FrameLayout, element.animations)
                element.webController?.send("Controller.isDisplayed")
                Unit
            }
            // PlayableAdView load handler: after the show callback runs, a ControllerCallback mode
            // 1 wrapped in ThunkAdapter goes to DispatchAdapter.launchSafe on
            // CoroutineScopes.scope, and then the animations start.
            4 -> {
                p1 as WebView
                val element = owner as WebviewElement
                AppLogger.shared.log("Billboard", "Webview", "Webview loaded successfully", Pair("ElementTag", element.tag))
                (tag as () -> Unit).invoke()
                val callback = ControllerCallback(element, 1)
                DispatchAdapter.launchSafe(CoroutineScopes.scope, ThunkAdapter(callback, 0))
                AppUtils.playAnimations(extra as FrameLayout, element.animations)
                Unit
            }
            // Owner is the expected annotation class, tag the member Methods, and extra the
            // expected values keyed by method name.
            5 -> matchesAnnotation(p1)
            6 -> {
                MessagingController.handleMetaData(owner as MessagingController, (tag as EventWithMetaData).metaData)
                (extra as worker.AdManagerHolder).complete()
                Unit
            }
            // Flushes the log events buffered under key tag: extra is the event that triggered the
            // flush, and owner is the logger that holds pendingEvents and pendingTimers.
            7 -> {
                p1 as Boolean
                val event = extra as app.logging.Report2
                val key = tag as String
                val logger = owner as AppLogger
                val pending = logger.pendingEvents
                try {
                    val events = pending[key]!! as List<app.logging.Report2>
                    // With zero or one buffered event, only the triggering event is dispatched;
                    // two or more are folded into one LogEventWithCause. Example: three events
                    // under one key give a single dispatch that carries all three.
                    if (events.size < 2) {
                        logger.dispatch(event)
                    } else {
                        val aggregated: app.logging.Report2 = app.logging.LogEventWithCause(
                            logger, events, event.message, event.tags, event.origin, event.error, event.parent
                        )
                        // The retried and persisted flags follow the first buffered event, and the
                        // event's scope may then adjust the aggregate.
                        if (events.first().retried) aggregated.retried = true
                        if (events.first().persisted) aggregated.persisted = true
                        event.scope?.invoke(aggregated)
                        logger.dispatch(aggregated)
                    }
                } catch (e: Exception) {
                    logger.log(app.logging.Report2(logger, message = e.message ?: "", origin = LogLevel.ERROR, error = e))
                }
                // Both entries are removed whether dispatch succeeded or failed, so the key is no
                // longer pending afterwards.
                logger.pendingTimers.remove(key)
                pending.remove(key)
                Unit
            }
            8 -> {
                // Builds a Waterfall from the response's id and ad type, with tag as the second
                // field and network configs mapped from response.adWaterfall by the repository in
                // extra.
                val response = p1 as WaterfallResponse
                (owner as WaterfallFetchHandler).invoke(
                    Waterfall(
                        response.waterfallId,
                        tag as String,
                        response.adType,
                        AdNetworkConfigRepository.toAdNetworkAdConfigs(extra as AdNetworkConfigRepository, response.adWaterfall)
                    )
                )
                Unit
            }
            9 -> {
                // The key is removed before the callback runs, so the callback already sees the
                // request as no longer pending.
                val flag = p1 as Boolean
                (owner as AdManagerHolder).pending.remove(tag as String)
                (extra as (Boolean) -> Unit).invoke(flag)
                Unit
            }
            10 -> {
                val flag = p1 as Boolean
                (owner as AdSession).taskManager.pending.remove(tag as String)
                (extra as (Boolean) -> Unit).invoke(flag)
                Unit
            }
            11 -> {
                p1 as Boolean
                // Asks the controller to show the ad for key tag with the listener; when showAd
                // returns a fill, an ad is created for its network and type.
                val controller = (owner as AdSession).adController()
                val fill = controller.showAd(tag as String, extra as AdListenerAdapter)
                if (fill != null) {
                    controller.createAd(fill.adNetwork, fill.type)
                }
                Unit
            }
            else -> {
                // Every other kind, including unlisted values, flushes buffered log events as kind
                // 7 does but does not copy the retried and persisted flags onto the aggregate.
                p1 as Boolean
                val event = extra as app.logging.Report2
                val key = tag as String
                val logger = owner as CoreLogger
                val pending = logger.pendingEvents
                try {
                    val events = pending[key]!! as List<app.logging.Report2>
                    if (events.size < 2) {
                        logger.dispatch(event)
                    } else {
                        val aggregated = app.logging.LogEventWithCause(
                            logger, events, event.message, event.tags, event.origin, event.error, event.parent
                        )
                        event.scope?.invoke(aggregated)
                        logger.dispatch(aggregated)
                    }
                } catch (e: Exception) {
                    logger.log(app.logging.Report2(logger, message = e.message ?: "", origin = LogLevelAlt.ERROR, error = e))
                }
                logger.pendingTimers.remove(key)
                pending.remove(key)
                Unit
            }
        }
    }

    // Checks that p1 is an annotation of the expected class whose members all equal the expected values.
    fun matchesAnnotation(p1: Any?): Boolean {
        // A null or non-annotation p1 yields null here, so the method returns false.
        val annotation = p1 as? Annotation
        if (annotation?.annotationClass?.java == owner as Class<*>) {
            val methods = tag as List<*>
            // An empty method list passes, since all holds for no elements.
            return methods.all { item ->
                val method = item as Method
                // A name missing from the map gives null, which fails the equality check because
                // annotation members never return null.
                val expected = (extra as Map<*, *>)[method.name]
                val actual = method.invoke(p1)
                // Arrays are compared by contents because == on arrays compares identity; Array
                // contents are compared shallowly, element by element with equals.
                when (expected) {
                    is BooleanArray -> expected.contentEquals(actual as BooleanArray)
                    is CharArray -> expected.contentEquals(actual as CharArray)
                    is ByteArray -> expected.contentEquals(actual as ByteArray)
                    is ShortArray -> expected.contentEquals(actual as ShortArray)
                    is IntArray -> expected.contentEquals(actual as IntArray)
                    is FloatArray -> expected.contentEquals(actual as FloatArray)
                    is LongArray -> expected.contentEquals(actual as LongArray)
                    is DoubleArray -> expected.contentEquals(actual as DoubleArray)
                    is Array<*> -> expected.contentEquals(actual as Array<*>)
                    else -> expected == actual
                }
            }
        }
        return false
    }
}

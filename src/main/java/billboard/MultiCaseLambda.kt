/*
 * Packs many small, unrelated zero-argument actions into one Function0, and caseId picks the
 * action. invoke switches on caseId and casts receiver, argFirst and argSecond to the types that
 * branch expects, so a caller must build each instance with values of exactly those types or a
 * ClassCastException is thrown when it runs. The branches cover ad display and clicks, WebView
 * setup, task retry limits, deferred deeplinks, uncaught exceptions, FCM tokens and network
 * callback cleanup. Several branches hand work to ExecutorHelpers.executeComputation instead of
 * running it inline. Cases 9 and 18 return a looked-up value, and every other branch returns Unit.
 */
package billboard

import worker.AdManagerHolder
import app.mediation.container.AdContainer as AdContainerView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.widget.FrameLayout
import app.mediation.container.AdContainer
import storage.StorageBackedItem as ClickInfo
import com.google.android.gms.tasks.Task
import com.squareup.moshi.JsonAdapter
import com.unity3d.player.UnityPlayer
import app.di.CoreComponent
import constraint.NetworkConstraintTracker
import constraint.SharedNetworkCallback
import app.mediation.ImpressionTracker as AdRequest
import app.mediation.CallbackAction as CallbackAction2
import app.mediation.ExecutorHelpers
import app.mediation.ReadyCallback
import app.mediation.TaskLifecycleAction
import app.mediation.PersistentMap as WaterfallStore
import json.poly.TaskExecutor
import callbacks.ResultCallback as FcmCallback
import push.FcmTokenStore as SyncHolder
import app.push.SyncStatus
import future.ResultSink as ResultCompleter
import app.mediation.adapter.AdImpression
import app.mediation.adapter.RewardedImpression
import app.inapp.InAppMessageView
import ir.dorravo.MetrixUnhandledException
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.messaging.AppCrash
import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.notification.inapp.InAppMessageContent
import ir.dorravo.notification.messaging.fcm.FcmTokenException
import ir.dorravo.notification.push.NotificationAppInstaller.DownloadCompleteReceiver
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask
import ir.tapsell.mediation.unity.UnityGateway
import app.mediation.listener.AdEventListener
import collections.CollectionUtils
import config.ComponentLocator as ServiceLocator
import app.logging.AppLogger
import collections.MapUtils
import app.events.EventWithMetaData
import app.events.MessagingController
import app.metrix.logging.LogEntry
import app.logging.LogLevel
import app.metrix.logging.MetrixLogger
import app.metrix.task.TaskStateAction
import app.billboard.support.BillboardUtils
import netcallback.ConstraintNetworkCallback
import mediator.request.AdRequestManager as AdRequestHandler
import scheduler.TaskScheduler
import inapp.adapter.DeliveryPolicy as SendPriority
import lambdas.SharedLambda
import app.dispatch.DragHelperCallback as AdConfigs
import util.AdCache as PendingAdStore
import app.dispatch.MultiHolder as SdkComponent
import mediator.AdapterInitTask
import tasks.ErrorReportLambda
import mediator.TaskType
import billboard.ListenerRegistry as AdCallbackRegistry
import text.StringUtils
import app.bridge.WaterfallCallback
import billboard.ConsoleLogChromeClient as BillboardChromeClient
import billboard.WebViewTouchListener as TouchHandler
import billboard.BillboardJsInterface as WebViewClickDispatcher
import constraint.MultiCaseFunction
import billboard.ComponentContainerImpl
import billboard.ComponentContainerImpl as SdkDispatcherHolder
import billboard.BillboardElement as ClickableAd
import billboard.BillboardElement as WebClickableAd
import billboard.JsBridge2 as WebAdJsBridge
import billboard.NativeAdAdapter as AdViewAdapter
import androidx.work.ListenableWorker.Result.Retry as RetryResult
import androidx.work.Logger as WorkLogger

import kotlin.Function0
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
import reflectcompat.a

/**
 * Runs one of several small actions, chosen by [caseId], on the captured values.
 */
class MultiCaseLambda : kotlin.jvm.internal.Lambda<Any?>, Function0<Any?> {
    /**
     * Each case casts these three fields to its own types, so the same field holds an adapter in
     * one case and a Throwable or Task in another.
     */
    val receiver: Any?
    val argFirst: Any?
    val argSecond: Any?
    val caseId: Int

    /**
     * This constructor differs from the next one only in argument order. Both fill the same four
     * fields.
     */
    constructor(receiver: Any?, argFirst: String?, caseId: Int, argSecond: Any?) : super(0) {
        this.caseId = caseId
        this.receiver = receiver
        this.argSecond = argSecond
        this.argFirst = argFirst
    }

    constructor(receiver: Any?, caseId: Int, argFirst: Any?, argSecond: Any?) : super(0) {
        this.caseId = caseId
        this.receiver = receiver
        this.argFirst = argFirst
        this.argSecond = argSecond
    }

    constructor(
        argFirst: String?,
        receiver: String?,
        argSecond: NamedItem?,
        firstExtra: String?,
        secondExtra: String?,
        thirdExtra: String?,
        caseId: Int
    ) : super(0) {
        this.caseId = caseId
        this.receiver = receiver
        this.argFirst = argFirst
        this.argSecond = argSecond
    }

    /**
     * A caseId with no branch of its own falls to the else branch, which does the shared network
     * callback cleanup. So any value above 26 behaves like that branch.
     */
    override fun invoke(): Any? {
        when (caseId) {
            // Stores the banner container in activeBanners under its id. A later call with the
            // same id replaces the earlier container.
            0 -> {
                (receiver as BannerAdAdapter).activeBanners.put(argFirst as String, argSecond as AdContainer)
                return Unit
            }
            1 -> {
                // argSecond is the JS info and argFirst is the raw click payload. The
                // ClickEventLambda is posted before parsing, so it is scheduled even when the
                // parse below throws.
                val jsInfo = argSecond as String
                val actionName = argFirst as String
                ExecutorHelpers.executeComputation(ClickEventLambda(jsInfo, actionName, 0))
                val lazyDeserializer = receiver as WebViewClickDispatcher
                val playerCallback = lazyDeserializer.adHandler
                // The payload is parsed with the lazily created JSON adapter. A null result raises
                // TapsellException with the payload in its message, so the ad handler is only
                // called with a parsed value.
                val params = (lazyDeserializer.lazyName.value as JsonAdapter<*>).fromJson(actionName) as ClickInfo?
                        ?: throw TapsellException("Invalid value was received in webview ad on click info: " + actionName)
                playerCallback.invoke(params)
                return Unit
            }
            2 -> {
                // Passes the ad's id and the custom callback to a_2.a, the same route that
                // FailureCallbackLambda's case 0 uses for failures.
                ir.tapsell.mediation.billboard.ad.callback.a_2.a(
                        receiver as ir.tapsell.mediation.billboard.ad.callback.a_2,
                        (argFirst as AdEntry).adId,
                        argSecond as Callback.Custom
                )
                return Unit
            }
            3 -> {
                val handler = argSecond as AdImpression
                // Case 3 shows a pending ad. argFirst is the ad id and argSecond is the impression
                // handler that gets the show events.
                val it = receiver as AdController
                val dependencies = it.dependencies
                val adId = argFirst as String
                val pendingAds = dependencies.pendingAds as PendingAdStore
                // Removing the entry from the pending map means each stored ad can be rendered at
                // most once. A second show for the same id takes the else path.
                val entry = (pendingAds.ads as LinkedHashMap<Any?, Any?>).remove(adId) as AdEntry?
                if (entry != null) {
                    // The ad is rendered into a new FrameLayout. The displayed callback fires only
                    // after rendering, and the handler is bound after that.
                    val layout = FrameLayout(dependencies.context as Context)
                    layout.layoutParams = FrameLayout.LayoutParams(-1, -1)
                    (dependencies.renderer as AdRenderer).render(adId, entry, layout)
                    (dependencies.callbackRegistry as AdCallbackRegistry).onAdDisplayed(adId)
                    val binder = it.listenerBinder
                    binder.bind(adId, handler)
                    val registry = binder.registry as AdCallbackRegistry
                    // The show listener is appended to the list kept for this ad id, so earlier
                    // listeners for the same id stay registered.
                    MapUtils.addToList(registry.showListeners, adId, ShowListenerLambda(handler, 1))
                } else {
                    // No ad is pending for this id, so the handler is handed to SharedLambda with
                    // case 17 on the computation executor and nothing is rendered.
                    ExecutorHelpers.executeComputation(SharedLambda(handler, 17))
                }
                return Unit
            }
            4 -> {
                (receiver as AdViewAdapter).nativeAds.put(
                        argFirst as String,
                        (argSecond as ir.tapsell.sdk.SdkDispatcher2).delegate as AdContainerView
                )
                return Unit
            }
            5 -> {
                // Cases 5 and 6 do the same work on two bridge types: log the action type and URI,
                // then call onClick on the bridge's element with the bridge's Context.
                AppLogger.DebugLogger.debug("Billboard", "Webview ad was clicked.", "ActionType" to (argFirst as String), "URI" to (receiver as String))
                val clickAction = (argSecond as JsBridge).handler
                (clickAction.argFirst as ClickableAd).onClick(clickAction.receiver as Context)
                return Unit
            }
            6 -> {
                AppLogger.DebugLogger.debug("Billboard", "Webview ad was clicked.", "ActionType" to (argFirst as String), "URI" to (receiver as String))
                val clickAction = (argSecond as WebAdJsBridge).clickAction
                (clickAction.argFirst as WebClickableAd).onClick(clickAction.receiver as Context)
                return Unit
            }
            7 -> {
                // Case 7 repeats case 3 for rewarded ads and also registers a reward listener next
                // to the show listener for the same id.
                val impression = argSecond as RewardedImpression
                val it = receiver as ComponentContainerImpl
                val dependencies = it.dependencies
                val adId = argFirst as String
                val pendingAds = dependencies.pendingAds as PendingAdStore
                val entry = (pendingAds.ads as LinkedHashMap<Any?, Any?>).remove(adId) as AdEntry?
                if (entry != null) {
                    val layout = FrameLayout(dependencies.context as Context)
                    layout.layoutParams = FrameLayout.LayoutParams(-1, -1)
                    (dependencies.renderer as AdRenderer).render(adId, entry, layout)
                    (dependencies.callbackRegistry as AdCallbackRegistry).onAdDisplayed(adId)
                    val binder = it.listenerBinder
                    val registry = binder.registry as AdCallbackRegistry
                    binder.bind(adId, impression)
                    MapUtils.addToList(registry.showListeners, adId, ShowListenerLambda(impression, 1))
                    MapUtils.addToList(registry.rewardListeners, adId, RewardListenerLambda(impression, 1))
                } else {
                    // Without a pending ad, RewardListenerLambda with case 2 is posted to the
                    // computation executor instead of rendering.
                    ExecutorHelpers.executeComputation(RewardListenerLambda(impression, 2))
                }
                return Unit
            }
            8 -> {
                val it = receiver as BasicPoolHandler
                // Builds a WebView for the URL in argFirst with the Context in argSecond.
                // JavaScript is on, the cache is cleared, and clicks, long clicks and scroll bars
                // are off; touches go to TouchHandler.
                val contentWebView = ContentWebView(argSecond as Context)
                contentWebView.layoutParams = FrameLayout.LayoutParams(-1, -1, 17)
                contentWebView.settings.javaScriptEnabled = true
                contentWebView.webChromeClient = BillboardChromeClient()
                contentWebView.clearCache(true)
                contentWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                contentWebView.isClickable = false
                contentWebView.isEnabled = false
                contentWebView.isLongClickable = false
                contentWebView.setOnLongClickListener(LongClickHandler(0))
                contentWebView.setOnClickListener(ClickHandler(1))
                contentWebView.setOnTouchListener(TouchHandler(contentWebView))
                contentWebView.isVerticalScrollBarEnabled = false
                contentWebView.isHorizontalScrollBarEnabled = false
                // The JavaScript interface is optional. When present, it is exposed to page
                // scripts under the name its getName returns.
                val javascriptInterface = it.javascriptInterface as NamedItem?
                if (javascriptInterface != null) {
                    contentWebView.addJavascriptInterface(javascriptInterface, javascriptInterface.getName())
                }
                val loadHandler = it.loadHandler as ResultHandler
                val failureHandler = it.failureHandler as ResultHandler
                // The client gets the failure and load handlers before loadUrl runs, so the result
                // of this load reaches them.
                contentWebView.webViewClient = BillboardWebViewClient(contentWebView, failureHandler, loadHandler)
                // The starting visibility comes from the pool handler's viewState.
                contentWebView.visibility = (it.viewState as Visibility).toViewVisibility()
                contentWebView.loadUrl(argFirst as String)
                return Unit
            }
            9 -> {
                val it = receiver as MemberDeserializer
                // Case 9 loads the constant of a deserialized property for its containing
                // declaration. The !! turns a null container into a NullPointerException, and the
                // loaded constant may itself be null.
                val container = it.a(it.a.containingDeclaration)
                val annotationAndConstantLoader = it.a.components.annotationAndConstantLoader
                val deserializedPropertyDescriptor = argSecond as DeserializedPropertyDescriptor
                return annotationAndConstantLoader.loadPropertyConstant(
                        container!!,
                        argFirst as ProtoBuf.Property,
                        deserializedPropertyDescriptor.returnType
                ) as ConstantValue<*>?
            }
            10 -> {
                val it = receiver as DownloadCompleteReceiver
                val context = argFirst as Context
                val intent = argSecond as Intent
                // An exception from the download receiver is caught and logged with the
                // Notification and Notification Action tags, so it never reaches the caller.
                try {
                    DownloadCompleteReceiver.a(it, context, intent)
                } catch (t: Exception) {
                    val loggerApi = MetrixLogger.Default
                    val event2 = loggerApi.errorLog()
                    event2.throwable = t
                    CollectionUtils.addAll(event2.tags, "Notification", "Notification Action")
                    event2.log()
                }
                return Unit
            }
            11 -> {
                // The metadata is handled before the holder is completed, so anything waiting on
                // completion runs after it has been processed.
                MessagingController.handleMetaData(receiver as MessagingController, (argFirst as EventWithMetaData).metaData)
                (argSecond as AdManagerHolder).complete()
                return Unit
            }
            12 -> {
                val it = receiver as BasicTapsellTask
                val workerParams = it.params
                // A missing key reads as -1, which means no limit. For example, with a maximum of
                // 3, runAttemptCount 2 gives 2 + 1 >= 3, so the task is aborted. runAttemptCount 1
                // gives 2 < 3, so a Retry result is completed.
                if (workerParams.inputData.getInt("%max_attempts_count", -1) != -1 && workerParams.runAttemptCount + 1 >= workerParams.inputData.getInt("%max_attempts_count", -1)) {
                    AppLogger.DebugLogger.warn("Task", "Maximum number of attempts reached for task ${it.taskName}, the task will be aborted")
                    (argFirst as TaskLifecycleAction).invoke()
                } else {
                    // The result is logged as Retry before the completer is given RetryResult.
                    BasicTapsellTask.logTaskResult(it, "Retry")
                    (argSecond as ResultCompleter).complete(RetryResult())
                }
                return Unit
            }
            13 -> {
                val it = receiver as MetrixTask
                val workerParams = it.workerParams
                // Same attempt limit as case 12; on reaching it, the result is reported before the
                // state action runs.
                if (it.maxAttempts != -1 && workerParams.runAttemptCount + 1 >= it.maxAttempts) {
                    MetrixTask.reportResult(it, "Maximum number of attempts reached, the task will be aborted")
                    (argFirst as TaskStateAction).invoke()
                } else {
                    MetrixTask.reportResult(it, "Retry")
                    (argSecond as ResultCompleter).complete(RetryResult())
                }
                return Unit
            }
            14 -> {
                // The deferred deeplink is opened only when the captured flag is set. Otherwise
                // this case does nothing.
                if ((receiver as kotlin.jvm.internal.Ref.BooleanRef).element) {
                    val it = argFirst as ir.dorravo.attribution.j_2
                    val deeplink = argSecond as Uri
                    val context = it.d
                    // The intent is limited to this app's own package, so only its own activities
                    // can handle the deeplink.
                    val intent = Intent("android.intent.action.VIEW", deeplink).apply {
                        setFlags(268435456)
                        `package` = context.packageName
                    }
                    val packageManager = context.packageManager
                    // startActivity is reached only when at least one activity resolves the
                    // intent. Otherwise a warning with the deeplink is logged and nothing is
                    // started.
                    if (BillboardUtils.queryIntentActivitiesCompat(packageManager, intent).isNotEmpty()) {
                        MetrixLogger.Default.info("Deeplink", "Opening deferred deeplink", "deeplink" to deeplink.toString())
                        context.startActivity(intent)
                    } else {
                        MetrixLogger.Default.warn("Deeplink", "Unable to open deeplink", "deeplink" to deeplink.toString())
                    }
                }
                return Unit
            }
            15 -> {
                val thread = argFirst as Thread
                val throwable = receiver as Throwable
                // When b_2.d accepts the throwable, it is logged as a MetrixUnhandledException
                // with the thread name, and the fallback handler is not called.
                if (android.support.v4.media.session.b_2.d(throwable)) {
                    val name = thread.name
                    MetrixLogger.Default.wtf(MetrixUnhandledException(throwable), "Thread" to name)
                } else {
                    // Otherwise an AppCrash is queued with WHENEVER priority, but only if both the
                    // core component and a message sender exist.
                    if (ServiceLocator.getComponent(CoreComponent::class.java) != null) {
                        val sender = MessageSender_Provider.get()
                        if (sender != null) {
                            sender.source.insert(AppCrash(), SendPriority.WHENEVER, false)
                        }
                    }
                    // The throwable goes on to the fallback handler only when one was captured. A
                    // null handler means nothing more happens.
                    val fallbackHandler = argSecond as Thread.UncaughtExceptionHandler?
                    fallbackHandler?.uncaughtException(thread, throwable)
                }
                return Unit
            }
            16 -> {
                val it = receiver as ir.dorravo.lifecycle.c_2
                val activity = argFirst as Activity
                val bundle = argSecond as Bundle?
                for (callback in it.b as ArrayList<ir.dorravo.lifecycle.a_2>) {
                    callback.onActivityCreated(activity, bundle)
                }
                return Unit
            }
            17 -> {
                val it = argSecond as InAppMessageContent
                try {
                    (receiver as InAppMessageView).createWebView(
                            argFirst as Activity,
                            it.url!!,
                            it.isStyleFlagged
                    )
                } catch (throwable: Exception) {
                    // Only an exception whose message contains No WebView installed is logged and
                    // swallowed. Every other exception is rethrown, including one with a null
                    // message.
                    if (throwable.message != null) {
                        if (StringUtils.contains(throwable.message!!, "No WebView installed")) {
                            MetrixLogger.Default.error(InAppMessageView.TAG, "Error setting up WebView: ", throwable)
                        } else {
                            throw throwable
                        }
                    } else {
                        throw throwable
                    }
                }
                return Unit
            }
            18 -> {
                // Case 18 returns whatever the evaluator computes for the Java field and its
                // property descriptor.
                return (receiver as LazyJavaScope).a.components.javaPropertyInitializerEvaluator
                        .getInitializerConstant(argFirst as JavaField, argSecond as JavaPropertyDescriptor)
            }
            19 -> {
                val listener = receiver as AdEventListener
                // The SdkComponent in q0_2.m is created on first use and reused by later calls.
                if (ir.tapsell.sdk.q0_2.m == null) {
                    ir.tapsell.sdk.q0_2.m = SdkComponent()
                }
                val component = ir.tapsell.sdk.q0_2.m
                        ?: throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
                // The listener, initializer and Context are wrapped in an AdapterInitTask and
                // handed to the component's TaskExecutor.
                val initTask = AdapterInitTask(listener, argFirst as AdapterInitializer<*>, argSecond as Context)
                ((component as SdkComponent).first as TaskExecutor).execute(initTask)
                return Unit
            }
            20 -> {
                (receiver as AdRequestHandler).requestAd(argFirst as AdRequest, argSecond as Activity)
                return Unit
            }
            21 -> {
                val adWrapper = receiver as Activity
                // A new AdContainerView for the activity is wrapped in an AdCallback and an
                // SdkDispatcher2. CallbackAction2 with case 9 then carries it, the listener and
                // the payload to the computation executor.
                val dispatcher = ir.tapsell.sdk.SdkDispatcher2(ir.tapsell.sdk.AdCallback(AdContainerView(adWrapper, null, 0, 0), 21))
                val adEventListener = argSecond as AdEventListener
                val payLoad = argFirst as String
                ExecutorHelpers.executeComputation(CallbackAction2(adEventListener, payLoad, dispatcher, adWrapper, 9))
                return Unit
            }
            22 -> {
                val message = argSecond as String
                // Both the receiver cast and the Unity message are inside the try. A failure of
                // either is reported through ErrorReportLambda on the computation executor,
                // together with the message.
                try {
                    receiver as UnityGateway
                    UnityPlayer.UnitySendMessage("TapsellMediationGameObject", argFirst as String, message)
                } catch (e: Exception) {
                    ExecutorHelpers.executeComputation(ErrorReportLambda(e, 1, message))
                }
                return Unit
            }
            23 -> {
                val dispatcherHolder = receiver as SdkDispatcherHolder
                // The waterfall stored under argFirst goes to the callback only if one exists. A
                // missing entry means the callback is never called.
                val adapter = (dispatcherHolder.seventh as WaterfallStore).get(argFirst as String) as Waterfall?
                if (adapter != null) {
                    (argSecond as WaterfallCallback).onWaterfall(adapter)
                }
                return Unit
            }
            24 -> {
                val it2 = receiver as SdkDispatcherHolder
                // A report task is scheduled only when the config is not disabled. It is keyed by
                // the zone id and carries the zone id, the request id and an empty JSON object as
                // request_params.
                if (!AdConfigs.configFor(it2.sixth as ReadyCallback).isDisabled) {
                    val scheduler = it2.fourth as TaskScheduler
                    val taskType = TaskType.REQUEST_REPORT
                    val zoneId = argFirst as String
                    val requestId = argSecond as String
                    scheduler.schedule(
                            taskType,
                            zoneId,
                            mapOf("zone_id" to zoneId, "request_id" to requestId, "request_params" to "{}")
                    )
                }
                return Unit
            }
            25 -> {
                val fcmCallback = argFirst as FcmCallback
                val syncHolder = argSecond as SyncHolder
                // The task result is the new token. A null token is reported to the callback as
                // FcmTokenException, and nothing is saved.
                val token = (receiver as Task<*>).result as String?
                if (token == null) {
                    fcmCallback.onError(FcmTokenException("null token received from FCM", null))
                    return Unit
                } else if (StringUtils.isNullOrBlank(syncHolder.savedToken())) {
                    val logger = MetrixLogger.Default
                    val entry = LogEntry(logger, level = LogLevel.DEBUG)
                    entry.message = "FCM token obtained"
                    CollectionUtils.addAll(entry.tags, "FCM")
                    entry.putData(token, "Token")
                    entry.log()
                    syncHolder.saveToken(SyncStatus.GENERATED, token)
                    fcmCallback.onResult(SyncStatus.GENERATED)
                    return Unit
                } else if (token != syncHolder.savedToken()) {
                    MetrixLogger.Default.warn("FCM", "The saved FCM token has been invalidated, using new token", "Old Token" to syncHolder.savedToken(), "New Token" to token)
                    syncHolder.saveToken(SyncStatus.GENERATED, token)
                    fcmCallback.onResult(SyncStatus.GENERATED)
                    return Unit
                } else {
                    // The token matches the saved one, so nothing is saved, and the status already
                    // held in tokenState is reported.
                    val atomicReference = syncHolder.tokenState
                    fcmCallback.onResult(atomicReference.get() as SyncStatus)
                    return Unit
                }
            }
            26 -> {
                val hasUnregistered = receiver as kotlin.jvm.internal.Ref.BooleanRef
                // The network callback is unregistered only while the captured flag is true.
                if (hasUnregistered.element) {
                    WorkLogger.get().debug(NetworkConstraintTracker.TAG, "NetworkRequestConstraintController unregister callback")
                    (argFirst as ConnectivityManager).unregisterNetworkCallback(argSecond as ConstraintNetworkCallback)
                }
                return Unit
            }
            else -> {
                val lock = SharedNetworkCallback.lock
                val request = receiver as MultiCaseFunction
                val connectivityManager = argFirst as ConnectivityManager
                val networkCallback = argSecond as SharedNetworkCallback
                // Removing this request and checking for an empty set both happen under
                // SharedNetworkCallback.lock, so another thread doing the same cleanup cannot run
                // in between.
                synchronized(lock) {
                    val currentTracker = SharedNetworkCallback.requests
                    currentTracker.remove(request)
                    // The shared callback is dropped once no request uses it any more.
                    if (currentTracker.isEmpty()) {
                        WorkLogger.get().debug(NetworkConstraintTracker.TAG, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(networkCallback)
                        // After unregistering, the shared instance is cleared and isRegistered is
                        // set to false so the shared state matches.
                        SharedNetworkCallback.instance = null
                        SharedNetworkCallback.isRegistered = false
                    }
                }
                return Unit
            }
        }
    }
}

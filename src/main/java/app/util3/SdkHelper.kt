/*
 * Gathers static helpers in a companion object, next to abstract hooks that subclasses implement
 * for view lookup, availability and typeface creation. Several getters build shared components on
 * first use and keep them in mutable companion fields or in fields of other holders, so later
 * calls get the same object. The trace check caches reflected members in the same way and sends
 * reflection failures to logReflectionError. The other helpers work only on their arguments: list
 * scroll metrics from two child views, a JSON path string, text trimming, colour formatting and a
 * map of request parameters read from CacheConfig.instance.
 */
package app.util3

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.emoji2.text.f
import androidx.media3.common.util.Util

import billboard.AdEventSource as AdCache
import billboard.UnityService as AdDataStore
import billboard.AdRegistry
import billboard.AdResponseMapper
import billboard.ComponentContainerImpl
import billboard.MoshiAdapterRegistration

import app.base.BaseModule

import app.billboard.MessagingTask
import app.billboard.support.BillboardUtils
import app.billboard.support.PropertyRef

import app.bridge.DispatchAdapter
import app.bridge.StringHelper

import app.calls.CallTarget

import app.components.AppComponentHolder

import context.ElementContext

import app.di.CoreComponent

import app.coroutine.Builders
import kotlinx.coroutines.CoroutineStart as CoroutineJob
import app.coroutine.DispatcherException
import app.coroutine.ExceptionalResult

import app.device2.PermissionUtils

import app.dispatch.AdLoadListener
import mediator.ComponentProvider as AdSession
import app.dispatch.CacheConfig
import app.dispatch.DragHelperCallback
import app.dispatch.MultiHolder

import app.fontres.FontFamilyEntry
import app.fonts.FontCache
import app.time.DurationFormatter
import app.futures.CancellableFuture
import app.lambda.SwitchLambda
import app.logging.Logger2
import app.mediation.DependencyContainer
import app.network.NetworkHelper

import app.provider.FontFileInfo
import app.packages.InstalledPackageInfo

import app.recycler.ListLayoutManager
import app.recycler.ListState

import app.repository.AppRepository
import app.scope.ScopedJob
import app.support.SdkHelpers
import app.tracing.TraceCompatHelper

import com.google.firebase.messaging.a0_2
import com.google.gson.Gson

import config.BuildStage
import config.ValueSetter

import ir.tapsell.sdk.InstanceHolder
import ir.tapsell.sdk.q0_2
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.PlatformHelper
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses supply the abstract view and typeface hooks declared at the end; the companion
 * members can be called without any instance.
 */
abstract class SdkHelper {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * Each nullable field below stays null until a getter builds its value, and the getters test
     * for null before building, so assigning null forces a rebuild on the next call.
     */
    companion object {
        @JvmField
        var storeInstance: AdRegistry? = null
        @JvmField
        var requestManager: a0_2? = null
        @JvmField
        var extraInfoHolder: CacheConfig? = null
        @JvmField
        var sdkComponent: ComponentContainerImpl? = null
        @JvmField
        var appComponentHolder: AppComponentHolder? = null
        @JvmField
        var sdkInstance: InstalledPackageInfo? = null
        @JvmField
        var appRepository: AppRepository? = null
        @JvmField
        var appComponent: CoreComponent? = null
        @JvmField
        var networkHelper: NetworkHelper? = null
        @JvmField
        var dataStore: AdDataStore? = null
        @JvmField
        var billboardCallback: ir.tapsell.mediation.billboard.ad.callback.a_2? = null
        @JvmField
        var preferences: AdSession? = null
        @JvmField
        var fontCache: FontCache? = null

        // Keeps at most the first 127 characters: a 200-character id comes back as characters 0 to
        // 126, and an id of 127 or fewer characters comes back unchanged.
        @JvmStatic
        fun truncate(sessionId: String): String =
            if (sessionId.length > 127) sessionId.substring(0, 127) else sessionId

        // Returns the text after the first '#', or the whole messageId with a warning when there
        // is no '#' or the suffix would be shorter than two characters.
        @JvmStatic
        fun getWrapperId(messageId: String): String {
            val hashIndex = messageId.indexOf('#')
            val startIndex = if (hashIndex == -1) -1 else hashIndex + 1
            // Example: "abc#xyz" gives hashIndex 3 and startIndex 4, and 4 < 6, so the result is
            // "xyz"; "abc#x" gives startIndex 4 >= 4, so the whole id is returned.
            return if (startIndex == -1 || startIndex >= messageId.length - 1) {
                Logger2.AnalyticsLogger.warn("Notification", "Failed to get WrapperId. Passing messageId in case of Debugging")
                messageId
            } else messageId.substring(startIndex)
        }

        @JvmStatic
        fun setValue(
            property: ValueSetter,
            prop: PropertyRef,
            value: Any?
        ) {
            property.set(value)
        }

        // The identity check matters because Throwable.addSuppressed throws
        // IllegalArgumentException when a throwable is asked to suppress itself.
        @JvmStatic
        fun addSuppressedCompat(e1: Throwable, e2: Throwable) {
            if (e1 !== e2) {
                e1.addSuppressed(e2)
            }
        }

        // The AssertionError is created on the calling thread, so its stack trace records the
        // caller; it is posted together with that thread and the value 21 only when the two
        // BuildStage values compare equal.
        @JvmStatic
        fun assertCpuThread() {
            if (BuildStage.STABLE == BuildStage.DEVELOPMENT) {
                val thread = Thread.currentThread()
                val e1 = AssertionError("Expected code to be run in cpu thread but it wasn't")
                PermissionUtils.post(SwitchLambda(thread, 21, e1))
            }
        }

        // Compares the callable's parameter count with the argument count and does nothing when
        // they match.
        @JvmStatic
        fun checkArgumentCount(callable: CallTarget, args: Array<Any?>) {
            val expectedArgsCount = callable.parameterTypes.size
            if (expectedArgsCount != args.size) {
                val description = StringBuilder()
                    .append("Callable expects ")
                    .append(expectedArgsCount)
                    .append(" arguments, but ")
                // With 2 expected and 3 given, the message passed on reads "Callable expects 2
                // arguments, but 3 were provided."
                DispatchAdapter.throwIllegalArgumentMessage(
                    StringHelper.appendNumberAndText(args.size, " were provided.", description)
                )
            }
        }

        // Returns 0 when the layout has no children, the state has no items or either child is
        // null, so callers never see a negative value from missing views.
        @JvmStatic
        fun calculateItemCountInRange(
            state: ListState,
            helper: f,
            startChild: View?,
            endChild: View?,
            layoutManager: ListLayoutManager,
            useChildBoundaries: Boolean
        ): Int {
            if (layoutManager.childCount() == 0 || state.itemCount() == 0 || startChild == null || endChild == null) return 0
            // Without child boundaries the result counts adapter positions inclusively in either
            // order: children at positions 9 and 4 give |9 - 4| + 1 = 6.
            return if (!useChildBoundaries) abs(
                ListLayoutManager.positionOf(startChild) - ListLayoutManager.positionOf(
                    endChild
                )
            ) + 1
            else min(
                helper.b(endChild) - helper.e(startChild),
                helper.l()
            )
        }

        // Estimates how far the list has scrolled: either as a count of items or, with overScroll,
        // in the same units as the helper's b/e values.
        @JvmStatic
        fun calculateScrollOffset(
            state: ListState,
            helper: f,
            startChild: View?,
            endChild: View?,
            layoutManager: ListLayoutManager,
            overScroll: Boolean,
            realChildrenCount: Boolean
        ): Int {
            if (layoutManager.childCount() == 0 || state.itemCount() == 0 || startChild == null || endChild == null) return 0
            // Taking the min and max of the two positions makes the result independent of which
            // child is passed as start and which as end.
            val startIndex = min(
                ListLayoutManager.positionOf(startChild), ListLayoutManager.positionOf(
                    endChild
                )
            )
            val endIndex = max(
                ListLayoutManager.positionOf(startChild), ListLayoutManager.positionOf(endChild)
            )
            // With realChildrenCount the count is the number of items after the last visible one
            // (50 items, endIndex 19 gives 30); otherwise it is the first visible position,
            // floored at 0.
            val lastItemPos = if (realChildrenCount) max(
                0, state.itemCount() - endIndex - 1
            ) else max(0, startIndex)
            if (!overScroll) {
                return lastItemPos
            }
            // abs keeps the span non-negative even if the children are reversed.
            val laidOutArea = abs(helper.b(endChild) - helper.e(startChild))
            // itemRange is at least 1, so the float division below cannot divide by zero.
            val itemRange = abs(ListLayoutManager.positionOf(startChild) - ListLayoutManager.positionOf(endChild)) + 1
            val avgSizePerPiece = laidOutArea.toFloat() / itemRange
            // Example: 10 visible items spanning 1000 give 100 per item; lastItemPos 10 then
            // yields 1000, plus helper.k() - helper.e(startChild), say 30, rounded to 1030.
            return Math.round(
                lastItemPos * avgSizePerPiece + (helper.k() - helper.e(
                    startChild
                ))
            )
        }

        // Returns the whole scrollable extent: the item count itself, or with child boundaries the
        // average visible item size times the item count.
        @JvmStatic
        fun calculateScrollRange(
            state: ListState,
            helper: f,
            startChild: View?,
            endChild: View?,
            layoutManager: ListLayoutManager,
            useChildBoundaries: Boolean
        ): Int {
            if (layoutManager.childCount() == 0 || state.itemCount() == 0 || startChild == null || endChild == null) return 0
            // Example: a span of 1000 over 10 visible items with 50 items in total gives 100 * 50
            // = 5000; toInt truncates any fractional part toward zero.
            return if (!useChildBoundaries) state.itemCount() else ((helper.b(
                endChild
            ) - helper.e(startChild)).toFloat() /
                    (abs(ListLayoutManager.positionOf(startChild) - ListLayoutManager.positionOf(endChild)) + 1) *
                    state.itemCount()).toInt()
        }

        // Creates the fixed default channel only when the manager does not already have it, so
        // repeated calls leave an existing channel and its user-changed settings alone.
        @JvmStatic
        fun createDefaultNotificationChannel(context: Context) {
            // "notification" is the value of Context.NOTIFICATION_SERVICE.
            val systemService = context.getSystemService("notification")
            if (systemService != null) {
                val notificationManager = systemService as NotificationManager
                val defaultChannel =
                    notificationManager.getNotificationChannel("__metrix_notif_channel_id")
                if (defaultChannel == null) {
                    Logger2.AnalyticsLogger.info(
                        "Notification",
                        "Creating default notification channel"
                    )
                    // The channel is created with high importance and lights enabled; both
                    // settings take effect only when the channel is first created.
                    val defaultNotificationChannel: NotificationChannel = NotificationChannel(
                        "__metrix_notif_channel_id",
                        "Default Channel",
                        NotificationManager.IMPORTANCE_HIGH)
                    defaultNotificationChannel.enableLights(true)
                    notificationManager.createNotificationChannel(defaultNotificationChannel)
                }

            } else {
                DispatchAdapter.throwNullPointer("null cannot be cast to non-null type android.app.NotificationManager")
            }
        }

        // Looks up a column first by its plain name and then by the backtick-quoted name, for
        // example "id" and then "`id`", which covers cursors that report quoted column names.
        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val rawIndex = c.getColumnIndex(name)
            if (rawIndex >= 0) {
                return rawIndex
            }
            val rawIndexWithQuotes = c.getColumnIndex("`$name`")
            if (rawIndexWithQuotes >= 0) {
                return rawIndexWithQuotes
            }

            // Reading the column names is only for the message, so any failure there is logged at
            // debug level and replaced with "unknown" rather than ending the lookup.
            val columnNames = try {
                val columnNamesArray = c.columnNames
                columnNamesArray.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }

            okhttp3.a_2.i(name, "column '", "' does not exist. Available columns: ", columnNames)
            return 0
        }

        // Builds a path that starts at "$" and walks the first stackSize entries; tokens 1 and 2
        // add "[index]", tokens 3 to 5 add "." plus the name, and any other token adds nothing.
        @JvmStatic
        fun buildJsonPath(stackSize: Int, pathTokens: IntArray, pathNames: Array<String?>, pathIndices: IntArray): String {
            val result = StringBuilder()
            result.append("$")

            // Example: tokens [3, 1], names ["items", null], indices [0, 2] produce "$.items[2]";
            // a null name for token 3 leaves a bare "." in the result.
            for (i in 0 until stackSize) {
                val token = pathTokens[i]

                // Array index in square brackets
                if (token == 1 || token == 2) {
                    result.append('[')
                    // pathIndices stores array index
                    result.append(pathIndices[i])
                    result.append(']')
                    continue
                }

                // Object name in dot notation
                if (token == 3 || token == 4 || token == 5) {
                    result.append('.')
                    // Add property name (could be null)
                    pathNames[i]?.let{
                        result.append(it)
                    }
                }
            }

            return result.toString()
        }


        // Exceptions raised inside the invoked method are rethrown: a RuntimeException cause
        // directly, any other cause through DispatchAdapter.throwRuntime. Lookup and access
        // failures are only logged at verbose level, so the caller can go on with a fallback.
        @JvmStatic
        fun logReflectionError(methodName: String, e: Exception) {
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                } else {
                    DispatchAdapter.throwRuntime(cause)
                }
            } else {
                Log.v("Trace", "Unable to call $methodName via reflection", e)
            }
        }

        // TRACE_TAG_APP, read through reflection on the first isTraceEnabled call below API 29 and
        // passed to isTagEnabled afterwards.
        @JvmField
        var traceTagApp: Long = 0
        // Non-null only after both reflective lookups succeed; its nullness is the only test for
        // whether the lookup has to run again.
        @JvmField
        var isTagEnabledMethod: Method? = null
        @JvmField
        var traceTagMethod: Method? = null
        @JvmField
        var setTagMethod: Method? = null

        // API 29 and above ask TraceCompatHelper; older versions call the Trace members
        // TRACE_TAG_APP and isTagEnabled through reflection, cached after the first successful
        // lookup.
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            return if (Build.VERSION.SDK_INT >= 29) {
                TraceCompatHelper.isEnabled()
            } else {
                try {
                    // traceTagApp is written before the method is cached, so a non-null method
                    // always comes with a loaded tag; if getMethod fails, the next call repeats
                    // the whole lookup.
                    if (isTagEnabledMethod == null) {
                        val traceTagField = Trace::class.java.getField("TRACE_TAG_APP")
                        traceTagApp = traceTagField.getLong(null)
                        val isTagEnabled = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                        isTagEnabledMethod = isTagEnabled
                    }
                    isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
                } catch (e: Exception) {
                    logReflectionError(methodName = "isTagEnabled", e)
                    false
                }
            }
        }

        // Wraps the block in a MessagingTask with CoroutineStart.DEFAULT for the given context and
        // returns what DurationFormatter.toFuture makes of it.
        @JvmStatic
        fun launchCoroutine(
            context: ElementContext,
            block: (Any?, Any?) -> Any?
        ): CancellableFuture {
            return DurationFormatter.toFuture(
                MessagingTask(context, CoroutineJob.DEFAULT, block)
            )
        }

        // Writes the surrounding text and the two selection values into EditorInfo extras under
        // the EditorInfoCompat keys, creating the Bundle first when extras is null.
        @JvmStatic
        fun setSurroundingText(
            editorInfo: EditorInfo,
            text: CharSequence?,
            surroundingTextCodePointsInCursor: Int,
            otherSurroundingTextCodePointsInCursor: Int
        ) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            // Copying into a SpannableStringBuilder stores a snapshot, so later edits to the
            // caller's text do not change what the editor receives; null text stores null under
            // the key.
            val surroundingText = if (text != null) SpannableStringBuilder(text) else null
            editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                surroundingText
            )
            // The first count is stored as the selection head and the second as the selection end.
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                surroundingTextCodePointsInCursor
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                otherSurroundingTextCodePointsInCursor
            )
        }

        // Runs block without dispatching, with childScope as the receiver and parent as the
        // completion, then settles parent from the result or reports suspension.
        @JvmStatic
        fun runSuspendingBlock(
            parent: ScopedJob,
            childScope: ScopedJob,
            block: (Any?, Any?) -> Any?
        ): Any? {
            val wasCompleted = try {
                block.invoke(childScope, parent)
            } catch (e: DispatcherException) {
                val cause = e.cause
                parent.markCompleting(ExceptionalResult(false, cause))
                throw cause
            } catch (e: Throwable) {
                // Any other throwable becomes an ExceptionalResult and then takes the same
                // completion path as a normal return value.
                ExceptionalResult(false, e)
            }

            return if (wasCompleted === COROUTINE_SUSPENDED) {
                COROUTINE_SUSPENDED
            } else {
                // markCompletingOnce may answer Builders.waitingForChildren, which means children
                // are still running, so the caller gets COROUTINE_SUSPENDED just as if the block
                // had suspended.
                val collectedUnits = parent.markCompletingOnce(wasCompleted)
                if (collectedUnits === Builders.waitingForChildren) {
                    COROUTINE_SUSPENDED
                } else {
                    parent.onUndispatchedCompletion()
                    // Only after onUndispatchedCompletion does an exceptional final state turn
                    // into a throw; any other state is unwrapped and returned.
                    if (collectedUnits is ExceptionalResult) {
                        throw collectedUnits.exception
                    }
                    Builders.unwrapState(collectedUnits)
                }
            }
        }

        // Formats a packed ARGB colour as CSS-style rgba with alpha scaled to 0..1: 0x80FF0000 has
        // alpha 128, 128 / 255 ≈ 0.502, giving "rgba(255,0,0,0.502)".
        @JvmStatic
        fun colorToRgba(color: Int): String {
            // formatInvariant uses a fixed locale, so the alpha always has a point as decimal
            // separator whatever the device language.
            return Util.formatInvariant(
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
        }

        // On first call builds ComponentContainerImpl from getters of
        // DurationFormatter.coreComponent cast to DependencyContainer, the BillboardUtils session
        // manager and the MultiHolder kept in q0_2.m. Every later call returns that same instance.
        @JvmStatic
        fun getSdkComponent(): ComponentContainerImpl {
            if (sdkComponent == null) {

                val core = DurationFormatter.coreComponent

                val executor = (core as DependencyContainer).getExecutor()

                val sessionManager =  BillboardUtils.getSessionManager()

                val persister =  (DurationFormatter.coreComponent as DependencyContainer).getDataSource()

                // The MultiHolder is created in q0_2.m only when that field is empty, so any
                // holder already stored there is reused.
                if (q0_2.m == null) {
                    q0_2.m = MultiHolder()
                }
                val dapterManager = q0_2.m as MultiHolder

                val moshiHolder =  (DurationFormatter.coreComponent as DependencyContainer).getConfig()

                val metadataRepository = (DurationFormatter.coreComponent as DependencyContainer).createSettingsStore()

                val sdkComponent = ComponentContainerImpl(
                    executor,
                    sessionManager,
                    persister,
                    dapterManager,
                    moshiHolder,
                    metadataRepository
                )
                this.sdkComponent = sdkComponent
            }
            return sdkComponent!!
        }

        // On first call builds a0_2 from five dependencies; the config store and the
        // "billboard-config" registration are reused from SdkHelpers.configStore and
        // DragHelperCallback.scheduler when already set, and otherwise created and stored there
        // for later callers.
        @JvmStatic
        fun getTapsellSdkInstance(): a0_2 {
            if (requestManager == null) {
                val configStore = SdkHelpers.configStore ?: { AdResponseMapper().also { SdkHelpers.configStore = it } }()

                val context =
                    (android.support.v4.media.session.b_2.a_4 as DependencyContainer).buildConfig()

                val configRepository = DragHelperCallback.scheduler ?: { MoshiAdapterRegistration("billboard-config",
                    (android.support.v4.media.session.b_2.a_4 as DependencyContainer).createSettingsStore(),
                    (android.support.v4.media.session.b_2.a_4 as DependencyContainer).getMoshi()
                ).also {
                    DragHelperCallback.scheduler = it
                } }()

                // Moshi and the API client come from the same DependencyContainer as the
                // configuration and settings store.
                val moshi = (android.support.v4.media.session.b_2.a_4 as DependencyContainer).getMoshi()
                val apiClient = (android.support.v4.media.session.b_2.a_4 as DependencyContainer).createApiClient()

                requestManager = a0_2(configStore, context, configRepository, moshi, apiClient)
            }

            return requestManager as a0_2
        }

        // Builds CacheConfig once, creating missing dependencies in order: the ad cache, then
        // storeInstance wrapping it, then the AdLoadListener in q0_2.d wrapping storeInstance.
        @JvmStatic
        fun getPlatformInstance(): CacheConfig {
            if (extraInfoHolder == null) {

                val context = (android.support.v4.media.session.b_2.a_4 as DependencyContainer).context

                if (q0_2.d == null) {
                    if (storeInstance == null) {
                        if (DurationFormatter.adCache == null) DurationFormatter.adCache = AdCache()
                        storeInstance = AdRegistry(DurationFormatter.adCache!! as AdCache, 0)
                    }

                    q0_2.d = AdLoadListener(storeInstance!!)
                }
                val listener = q0_2.d!! as AdLoadListener
                // The registry is taken from BaseModule.instance's host once and cached in
                // PermissionUtils.adRegistry for later calls.
                if (PermissionUtils.adRegistry == null) PermissionUtils.adRegistry =
                    (BaseModule.instance!!.host as AdRegistry)

                val registry = PermissionUtils.adRegistry!! as AdRegistry
                if (DurationFormatter.adCache == null) DurationFormatter.adCache = AdCache()

                // When this call created the cache above, it is the same AdCache already wrapped
                // by storeInstance.
                val adCache = DurationFormatter.adCache!! as AdCache
                extraInfoHolder = CacheConfig(context, listener, registry, adCache)
            }

            return extraInfoHolder as CacheConfig
        }

        // Returns a new map on each call, filled from CacheConfig.instance and its extraInfo; when
        // extraInfo is null, text fields become "" and numeric fields "0", "0.0" or "false".
        @JvmStatic
        fun buildRequestParams(
            platform: SdkPlatformEnum,
            extra: HashMap<*, *>?
        ): HashMap<String, String> {
            val map: HashMap<String, String> = HashMap()
            val config = CacheConfig.instance
            // The value of CacheConfig.getSecretKey goes under "secretKey", and targetPlatform is
            // the fixed text "1".
            map["secretKey"] = CacheConfig.getSecretKey()
            map["targetPlatform"] = "1"
            map["app-package-name"] = (config.application as Application).packageName
            map["device-imei"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).imei else ""
            map["osAdvertisingId"] = if ((config.extraInfo as UserExtraInfo).adInfo != null) (config.extraInfo as UserExtraInfo).adInfo.advertisingId else ""
            map["huaweiOaId"] = if ((config.extraInfo as UserExtraInfo).adInfo != null) (config.extraInfo as UserExtraInfo).adInfo.huaweiOaid else ""
            // app_set_id and app_set_scope fall back to "" when adInfo is absent or the value is
            // null or empty.
            map["app_set_id"] = if ((config.extraInfo as UserExtraInfo).adInfo != null && (config.extraInfo as UserExtraInfo).adInfo.velvoTor != null && !(config.extraInfo as UserExtraInfo).adInfo.velvoTor.isEmpty()) (config.extraInfo as UserExtraInfo).adInfo.velvoTor else ""
            map["app_set_scope"] = if ((config.extraInfo as UserExtraInfo).adInfo != null && (config.extraInfo as UserExtraInfo).adInfo.appSetScope != null && !(config.extraInfo as UserExtraInfo).adInfo.appSetScope.isEmpty()) (config.extraInfo as UserExtraInfo).adInfo.appSetScope else ""
            map["device-model"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).deviceModel else ""
            map["osVersion"] = Build.VERSION.SDK_INT.toString()
            map["deviceManufacturer"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).deviceManufacturer else ""
            map["networkType"] = if (config.extraInfo != null)(config.extraInfo as UserExtraInfo).networkType.toString() else ""
            map["carrier"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).carrier else ""
            map["sdkVersion"] = "4.9.15"
            map["sdk-platform"] = platform.name
            map["dev-platform"] = PlatformHelper.getInstance().getPlatform().name
            map["osId"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).androidId else ""
            val adInfo: AdInfo? = (config.extraInfo as UserExtraInfo).adInfo
            // Unlike the other keys, limitAdTrackingEnabled is left out of the map entirely when
            // adInfo or its flag is missing, and is never sent as an empty value.
            val limitAdTracking: Boolean?
            if ((if (adInfo == null) null else (config.extraInfo as UserExtraInfo).adInfo.limitAdTrackingEnabled) != null) {
                limitAdTracking = if ((config.extraInfo as UserExtraInfo).adInfo != null) (config.extraInfo as UserExtraInfo).adInfo.limitAdTrackingEnabled else null
                map["limitAdTrackingEnabled"] = limitAdTracking.toString()
            }

            map["appVersionCode"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).getAppVersionCode().toString() else 0.toString()
            map["appVersionName"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).getAppVersionName() else ""
            map["dataAvailability"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).dataAvailability.toString() else false.toString()
            map["deviceBrand"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).getDeviceBrand() else ""
            map["deviceLanguage"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).deviceLanguage else ""
            map["screenDensity"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).getScreenDensity().toString() else 0F.toString()
            map["screenHeight"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).screenHeight.toString() else 0.toString()
            map["screenOrientation"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).getScreenOrientation().toString() else 0.toString()
            map["screenWidth"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).screenWidth.toString() else 0.toString()
            map["t-user-id"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).userId else ""
            map["customer-user-id"] = if (config.extraInfo != null) (config.extraInfo as UserExtraInfo).customerUserId else ""
            map["device-os"] = "android"
            // Device time as epoch milliseconds, taken fresh on every call.
            map["device-client-date"] = System.currentTimeMillis().toString()
            map["npa"] = CacheConfig.instance.getPrivacySettings().npa.toString()
            InstanceHolder.getInstance()
            // Extra parameters are added as one Gson JSON string under "extraParams", and only
            // when the map is non-null and non-empty.
            if (extra != null && extra.size > 0) {
                val gson: Gson = Gson()
                map["extraParams"] = gson.toJson(extra)
            }

            return map
        }

    }

    /**
     * Subclasses resolve a view from its id; the nullable result allows for an id that matches
     * nothing.
     */
    abstract fun getViewById(id: Int): View?

    abstract fun isAvailable(): Boolean

    /**
     * Typeface factories left to subclasses, one for each source: a resource font file, a font
     * family entry and an array of font files; every input and the result may be null.
     */
    abstract fun createFromResourcesFontFile(
        context: Context?,
        resources: Resources?,
        id: Int,
        path: String?
    ): Typeface?

    abstract fun createFromFontInfo(
        context: Context?,
        entry: FontFamilyEntry?,
        resources: Resources?,
        style: Int
    ): Typeface?

    abstract fun createFromFontFamilyFiles(
        context: Context?,
        fonts: Array<out FontFileInfo>?,
        style: Int
    ): Typeface?
}

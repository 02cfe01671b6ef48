/*
 * Defines the callback contract that a drag helper calls. Capture, clamping and release are
 * abstract; drag range and edge size default to 0, and the capture, state-change and move hooks do
 * nothing. The companion object is a process-wide store of static state and helpers. It holds
 * nullable @JvmField references, plus a lateinit report store that getReportManager builds on
 * first use from the core DependencyContainer, the billboard session manager, and shared waterfall
 * and clock objects it also creates lazily. The other helpers keep no state: Status-to-Task
 * completion, range and bounds checks with lenient message formatting, null-free map copying,
 * Moshi JSON writing, a permission-plus-app-op check, component builders, corner and app-status
 * selection, and colour compositing.
 */
package app.dispatch

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Log
import android.view.View
import android.view.ViewParent

import androidx.core.app.j_2
import androidx.core.app.k_2
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

import billboard.AdController
import billboard.CallbackReportQueue
import billboard.MoshiAdapterRegistration

import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.w9_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import app.support.SdkHelpers

import app.mediation.ActivationState
import app.mediation.DependencyContainer
import app.mediation.MediationRegistry
import app.mediation.MoshiPreferenceStore

import app.apierrors.ResolvableStatusException
import app.apierrors.StatusException
import app.attrs.ThemeAttributes
import app.mediation.listener.AdEventListener as NetworkCallbackComponent
import app.codec.Serializer
import app.codecwrap.NullableSerializerWrapper
import app.collections.ArrayListBuilder
import app.components.ComponentDependency
import app.components.ServiceComponent
import app.corners.CornerStyle
import app.instance.InstanceFactory
import holder.TaskListenerHolder
import app.shape.CutCorner
import app.shape.RoundedCorner
import app.shape.ShapeBackgroundDrawable
import app.textutil.LenientFormatter
import app.versions.ContextVersionFactory
import app.versions.LibraryVersion

import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.sdk.models.suggestionList.SuggestionListResponseModel
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestionModel
import ir.tapsell.sdk.q0_2

import java.util.Collections
import java.util.Date
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import retrofit2.Call

import mediator.WaterfallManager
import mediator.StateMaps as WaterfallRepository

import app.signin.service.ClockSource as TimeProvider

import app.device.Duration
import app.logging.Logger2

import app.billboard.support.BillboardUtils

/**
 * Subclasses must implement the four abstract members; the open members can be overridden one at a
 * time, since their defaults return 0 or do nothing.
 */
abstract class DragHelperCallback {
    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    /**
     * Returns 0 unless a subclass reports a real horizontal range for the child.
     */
    open fun getViewHorizontalDragRange(child: View): Int {
        return 0
    }

    open fun getEdgeSize(): Int {
        return 0
    }

    /**
     * These three open hooks are empty, so overriding one needs no call to super.
     */
    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {
    }

    open fun onViewDragStateChanged(state: Int) {
    }

    open fun onViewMoved(capturedChild: View, left: Int, top: Int) {
    }

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    companion object {
        /** The manifest meta-data holder, built once by MediatorInitializer. */
        @JvmField
        var instance: holder.TaskListenerHolder? = null

        // Like the other @JvmField fields in this companion, this is a mutable static that starts
        // as null, so every reader has to check for null before use.
        @JvmField
        var sdkInstance: ir.tapsell.sdk.SdkDispatcher? = null

        @JvmField
        var scheduler: MoshiAdapterRegistration? = null

        @JvmField
        var mediationComponent: CallbackReportQueue? = null

        @JvmField
        var sessionStore: AdController? = null

        @JvmField
        var configHolder: AdsContext? = null

        /** The billboard pages' shared AdManager. */
        @JvmField
        var adManager: billboard.AdManager? = null

        @JvmField
        var appContext: Context? = null

        @JvmField
        var clockHolder: TaskListenerHolder? = null

        // The getter is renamed because the getter of a lateinit var would otherwise be
        // getReportManager(), which would clash on the JVM with the static getReportManager method
        // below. Read it through that method so that it is initialised first.
        @get:JvmName("getReportManagerField")
        lateinit var reportManager: ir.tapsell.mediation.report.ReportStore

        // Clears the half-open range [startIndex, endIndex); the end index itself is untouched,
        // and nothing happens when startIndex >= endIndex.
        @JvmStatic
        fun fillWithNull(objs: Array<Any?>, startIndex: Int, endIndex: Int) {
            var i = startIndex
            while (i < endIndex) {
                objs[i] = null
                i++
            }
        }

        @JvmStatic
        fun updateParentElevation(view: View, drawable: ShapeBackgroundDrawable) {
            val elevationOverlay = drawable.drawableState.elevationOverlay
            if (elevationOverlay != null && elevationOverlay.enabled) {
                var parentElevation = 0.0f
                var parent: ViewParent? = view.getParent()
                while (parent is View) {
                    parentElevation += ViewCompat.getElevation(parent)
                    parent = parent.getParent()
                }
                val state = drawable.drawableState
                if (state.parentAbsoluteElevation != parentElevation) {
                    state.parentAbsoluteElevation = parentElevation
                    drawable.invalidateElevation()
                }
            }
        }

        @JvmStatic
        fun <T> resolveTask(status: Status, result: T, taskCompletionSource: TaskCompletionSource<T>) {
            val statusCode = status.a

            if (statusCode <= 0) {
                taskCompletionSource.b(result)
            } else {
                taskCompletionSource.a(if (status.c != null) ResolvableStatusException(status) else StatusException(status))
            }
        }

        @JvmStatic
        fun withStep(range: IntRange, step: Int): IntProgression {
            val isPositive = step > 0
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val first: Int = range.first
            val last: Int = range.last
            val directedStep = if (range.step <= 0) -step else step
            return IntProgression.fromClosedRange(first, last, directedStep)
        }

        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            return (context.getResources().getDisplayMetrics().densityDpi / 160) * dp
        }

        @JvmStatic
        fun getReportManager(): ir.tapsell.mediation.report.ReportStore {
            if (!::reportManager.isInitialized) {
                val executor = (SdkHelpers.coreComponent as DependencyContainer).getDataSource()
                val billboardManager = BillboardUtils.getSessionManager()
                val config = (SdkHelpers.coreComponent as DependencyContainer).getConfig()
                if (android.support.v4.media.session.b_2.g == null) {
                    if (q0_2.n == null) {
                        q0_2.n = WaterfallManager()
                    }
                    android.support.v4.media.session.b_2.g = WaterfallRepository(q0_2.n)
                }
                val waterfallRepository = android.support.v4.media.session.b_2.g
                if (BillboardUtils.timeProvider == null) {
                    val clock = SdkHelpers.clockComponent.clockProvider.get() as ir.tapsell.mediation.clock.Clock
                    val context = (SdkHelpers.coreComponent as DependencyContainer).context
                    BillboardUtils.timeProvider = TimeProvider(clock, context)
                }
                val timeProvider = BillboardUtils.timeProvider
                val moshiProvider = (SdkHelpers.coreComponent as DependencyContainer).getMoshi()
                val settingsStore = (SdkHelpers.coreComponent as DependencyContainer).getSettingsStore()
                reportManager = ir.tapsell.mediation.report.ReportStore(
                    executor,
                    billboardManager,
                    config,
                    waterfallRepository as WaterfallRepository,
                    timeProvider,
                    moshiProvider,
                    settingsStore
                )
            }
            return reportManager
        }

        @JvmStatic
        fun getMediatorComponent(tag: String): NetworkCallbackComponent? {
            val nCC = MediationRegistry.getInitializer(NetworkCallbackComponent::class.java) as NetworkCallbackComponent?
            if (nCC == null) {
                Log.e(
                    "Tapsell", tag,
                    TapsellException("Unable to obtain the Tapsell mediator component. This probably means that the Tapsell initialization has failed.")
                )
                return null
            }
            return nCC
        }

        @JvmStatic
        fun removeInvalidSuggestions(response: SuggestionListResponseModel) {
            val suggestionModels = response.getSuggestions()
            if (suggestionModels != null && suggestionModels.size > 0) {
                val iterator = suggestionModels.iterator()
                while (iterator.hasNext()) {
                    val suggestion: BaseAdSuggestionModel = iterator.next() as BaseAdSuggestion
                    if (suggestion.getCreative() != null && suggestion.getCreative().isValid()) {
                        continue
                    }
                    iterator.remove()
                }
            }
        }

        @JvmStatic
        fun shuffleSuggestions(response: SuggestionListResponseModel) {
            Collections.shuffle(response.getSuggestions(), Random(Date().getTime()))
        }

        @JvmStatic
        fun <T> resolveTaskWithStatus(status: Status, result: T, taskCompletionSource: TaskCompletionSource<T>) {
            val statusCode = status.a

            if (statusCode <= 0) {
                taskCompletionSource.a.b(result)
            } else {
                taskCompletionSource.c(if (status.c != null) ResolvableStatusException(status) else StatusException(status))
            }
        }

        @JvmStatic
        fun untilRange(a: Int, b: Int): IntRange {
            return if (b <= Int.MIN_VALUE) {
                IntRange.EMPTY
            } else {
                IntRange(a, b - 1)
            }
        }

        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }

                builder.append(template, templateStart, placeholderStart)
                builder.append(lenientToString(args[i]))
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                // For example, ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
                builder.append(lenientToString(args[i++]))
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(lenientToString(args[i++]))
                }
                builder.append(']')
            }

            return builder.toString()
        }

        @JvmStatic
        fun lenientToString(o: Any?): String {
            if (o == null) {
                return "null"
            }

            return try {
                o.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                var objectToString = (o.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(o)))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $objectToString",
                        e
                    )
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }

        @JvmStatic
        fun withoutNullValues(map: Map<*, *>): LinkedHashMap<String, Any> {
            val result = LinkedHashMap<String, Any>()
            map.forEach { (key, value) ->
                key as String
                if (value is Map<*, *>) {
                    result[key] = withoutNullValues(value)
                    return@forEach
                }
                if (value != null) {
                    result[key] = value
                }
            }
            return result
        }

        @JvmStatic
        fun writeJsonMap(owner: Moshi, writer: JsonWriter, map: Map<*, *>) {
            writer.beginObject()
            map.forEach { (key, value) ->
                key as String
                if (value == null) return@forEach
                val isValid =
                    value is String || value is Boolean || value is Number || value is Long || value is Double || value is Duration || value is Map<*, *>
                if (!isValid) {
                    Logger2.warn(
                        "Utils",
                        "Unhandled json type found in serializing",
                        Pair("key", key), Pair("type", value.javaClass.canonicalName)
                    )
                    return@forEach
                }
                when (value) {
                    is Map<*, *> -> {
                        writer.name(key)
                        writeJsonMap(owner, writer, value)
                    }
                    else -> {
                        writer.name(key)
                        when (value) {
                            is String -> writer.value(value)
                            is Boolean -> writer.value(value)
                            is Number -> writer.value(value)
                            is Long -> writer.value(value)
                            is Double -> writer.value(value)
                            is Duration -> writer.value(value.toMillis())
                        }
                    }
                }
            }
            writer.endObject()
        }

        @JvmStatic
        fun collectionToString(array: Array<Any?>, offset: Int, length: Int, collection: ArrayListBuilder): String {
            val builder = StringBuilder(3 * length + 2)
            builder.append("[")
            var i = 0
            while (i < length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = array[offset + i]
                if (element === collection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
                i++
            }
            builder.append("]")
            return builder.toString()
        }

        @JvmStatic
        fun badPositionMessage(index: Int, size: Int, desc: String): String {
            return if (index < 0) {
                LenientFormatter.format("%s (%s) must not be negative", desc, index)
            } else if (size >= 0) {
                LenientFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            } else {
                throw IllegalArgumentException("negative size: $size")
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> enqueueCall(call: Call<T>, onSuccess: Function1<*, *>, onError: Function1<*, *>) {
            enqueue(call, onSuccess as (T) -> Unit, onError as (Throwable) -> Unit)
        }

        /** Sends the call; a successful response's body goes to onSuccess, any failure to onError. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> enqueue(call: Call<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
            (call as Call<Any?>).enqueue(ir.tapsell.mediation.core.utils.common.NetworkCallback(onError) { onSuccess(it as T) })
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = LenientFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = LenientFormatter.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    when {
                        start !in 0..size -> {
                            badPositionMessage(start, size, "start index")
                        }
                        end !in 0..size -> {
                            badPositionMessage(end, size, "end index")
                        }
                        else -> {
                            LenientFormatter.format(
                                "end index (%s) must not be less than start index (%s)",
                                end, start
                            )
                        }
                    }
                )
            }
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
        @JvmStatic
        fun checkPermissionAndOp(context: Context, permission: String): Int {
            // A result of -1 from checkPermission means denied. A null from j_2.d skips the app-op
            // check and returns 0. If the context has no package name, the first package for the
            // uid is used, and -1 is returned when there is none.
            val callPid = Process.myPid()
            val callUid = Process.myUid()
            var callPackage: String? = context.packageName
            if (context.checkPermission(permission, callPid, callUid) != -1) {
                val op = j_2.d(permission)
                if (op != null) {
                    if (callPackage == null) {
                        val packages = context.packageManager.getPackagesForUid(callUid)
                        if (packages == null || packages.size <= 0) {
                            return -1
                        }
                        callPackage = packages[0]
                    }
                    val proxyUid = Process.myUid()
                    val proxyPackage = context.packageName
                    val mode: Int
                    if (proxyUid == callUid && proxyPackage == callPackage) {
                        // On API 29 and above, the mode from Binder.getCallingUid() is queried
                        // first. Only a mode of 0 leads to a second query with callUid and
                        // k_2.b(context), whose result replaces it.
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOpsManager = k_2.c(context)
                            var opMode = k_2.a(appOpsManager, op, Binder.getCallingUid(), callPackage)
                            if (opMode == 0) {
                                opMode = k_2.a(appOpsManager, op, callUid, k_2.b(context))
                            }
                            mode = opMode
                        } else {
                            mode = j_2.c(j_2.a(context, AppOpsManager::class.java), op, callPackage)
                        }
                    } else {
                        mode = j_2.c(j_2.a(context, AppOpsManager::class.java), op, callPackage)
                    }
                    // Any non-zero mode counts as an app-op denial.
                    if (mode != 0) {
                        return -2
                    }
                }
                return 0
            }
            return -1
        }

        @JvmStatic
        fun clampLong(value: Long, min: Long, max: Long): Long {
            require(min <= max) { "Cannot coerce value to an empty range: maximum ${max} is less than minimum ${min}." }
            if (value < min) return min
            if (value > max) return max
            return value
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) throw IndexOutOfBoundsException(
                "toIndex ($toIndex) is greater than size ($size)."
            )
        }

        @JvmStatic
        fun buildStorageComponent(firebaseHeartBeatProvider: String, firebaseHeartBeatLib: String): ServiceComponent {
            val libraryVersion = LibraryVersion(firebaseHeartBeatProvider, firebaseHeartBeatLib)
            return ServiceComponent.builder(LibraryVersion::class.java).apply { type = 1; factory = InstanceFactory(libraryVersion, 3) }.build()
        }

        @JvmStatic
        fun createStrategy(inflatedTheme: Int): CornerStyle {
            if (inflatedTheme != 0) {
                return when (inflatedTheme) {
                    1 -> CutCorner()
                    else -> {
                        RoundedCorner()
                    }
                }
            }
            return RoundedCorner()
        }

        @JvmStatic
        fun buildStorageComponentWithContext(firebaseHeartBeatProvider: String, context: w9_2): ServiceComponent {
            return ServiceComponent.builder(LibraryVersion::class.java).apply {
                type = 1
                add(ComponentDependency.required(Context::class.java))
                factory = ContextVersionFactory(firebaseHeartBeatProvider, 0, context)
            }.build()
        }

        /** getAppStatus for a settings store typed as its ReadyCallback (billboard.MultiCaseLambda 24). */
        @JvmStatic
        fun configFor(prefs: app.mediation.ReadyCallback): ActivationState = getAppStatus(prefs as MoshiPreferenceStore)

        @JvmStatic
        fun getAppStatus(prefs: MoshiPreferenceStore): ActivationState {
            return when (val status = prefs.getString("appStatus", "ACTIVE")) {
                "ACTIVE" -> ActivationState.ACTIVE
                "IN_ACTIVE" -> ActivationState.IN_ACTIVE
                else -> {
                    throw IllegalArgumentException("Unknown AppStatus value: $status")
                }
            }
        }

        @JvmStatic
        fun resolveViewOrId(view: View, retValue: Int): Int {
            // Passes the view's canonical class name along with its context and the attribute to
            // ThemeAttributes.resolveOrThrow.
            return ThemeAttributes.resolveOrThrow(view.getContext(), retValue, view.javaClass.getCanonicalName())
        }

        @JvmStatic
        fun getId(prefs: MoshiPreferenceStore): String {
            val sharedPrefIdKey = "id"
            val defaultId = "YOUR_APP_ID"
            return prefs.getString(sharedPrefIdKey, defaultId)
        }

        @JvmStatic
        fun wrapIfNeeded(serializer: Serializer): Serializer {
            if (serializer.descriptor().isNullable()) return serializer
            return NullableSerializerWrapper(serializer)
        }

        // UTF-8 continuation bytes are 0x80..0xBF, i.e. not greater than -65 as a signed byte.
        @JvmStatic
        fun isNotContinuationByte(input: Byte): Boolean {
            // For example, 0xC3 is -61 and returns true, while 0x80 is -128 and returns false.
            return input.toInt() > -65
        }

        @JvmStatic
        fun applyAlpha(alpha: Float, tintColor: Int, alphaforElevationComp: Int): Int {
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(
                    alphaforElevationComp,
                    Math.round(Color.alpha(alphaforElevationComp) * alpha)
                ),
                tintColor
            )
        }
    }
}

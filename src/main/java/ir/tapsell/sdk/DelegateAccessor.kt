/*
 * Combines an abstract callback base with a companion object of process-wide helpers. Subclasses
 * implement the error, manager-ready, response and message callbacks, and may override the state
 * and ad-event ones. The companion holds mutable singletons that the provide methods create on
 * first call, reading the core component from DurationFormatter or b_2 and casting it to
 * CoreComponentImpl. That component must therefore be set before either provider runs. Logging
 * goes through logMessage, gated by debugEnabled and logLevel, and the Parcel writers depend on
 * beginSizedField and endSizedField being called as a pair.
 */
package ir.tapsell.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.v_2
import androidx.media3.common.ParserException
import androidx.media3.common.util.ParsableByteArray
import billboard.AdRegistry
import billboard.BillboardController as BillboardStore
import billboard.DefaultAction
import billboard.BillboardController as DefaultBillboardStore
import com.google.firebase.messaging.a0_2
import d1.ExtractorInput
import app.dispatch.AdLoadListener
import app.dispatch.CacheConfig
import app.dispatch.DragHelperCallback
import app.dispatch.MultiHolder
import app.time.DurationFormatter
import maps.MapRegion
import app.preferences.IntPreference
import g2.ChunkHeader
import app.mediation.DependencyContainer as CoreComponentImpl
import app.bridge.Errors
import app.bridge.StringHelper
import android.app.Activity as MetrixPermissionsActivity
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeVideoResponseModel
import ir.tapsell.sdk.models.suggestions.NativeVideoAdSuggestion
import ke.EnumEntryList
import app.di.InstanceHolder
import ir.tapsell.mediation.billboard.ad.event.Event as AdEvent
import billboard.AdResponse
import app.install2.PackageInfoHelper
import app.ads.InterstitialAdapter
import mediator.ConsentStatusStore
import mediator.WaterfallManager
import app.tasks2.PriorityThreadFactory
import v.ReceiverCompat
import v.ReceiverCompatApi33
import app.billboard.support.BillboardUtils as ElementFactory
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import kotlin.math.max
import kotlin.math.min

// typeId selects the behaviour of hashCode and toString
abstract class DelegateAccessor(@JvmField val typeId: Int) {
    /**
     * Subclasses must implement this callback and the other abstract ones; onStateChanged and
     * onAdEvent default to doing nothing, so overriding them is optional.
     */
    abstract fun onError(error: Throwable)

    abstract fun onManagerReady(manager: CacheConfig)

    abstract fun onResponse(response: AdResponse)

    open fun onStateChanged(property: IntPreference) {}

    open fun onAdEvent(event: AdEvent) {}

    abstract fun onMessage(log: String)

    override fun hashCode(): Int {
        // With typeId 10, the hash comes from the simple class name, so every instance of the same
        // subclass gets the same hash code. Any other typeId keeps identity hashing.
        return when (typeId) {
            10 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (typeId) {
            // For an anonymous subclass, simpleName is null and the !! throws, so typeId 10 needs
            // a named subclass.
            10 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var executorRef: WeakReference<ScheduledExecutorService>? = null

        @JvmField
        var handlerRef: WeakReference<Handler>? = null

        @JvmField
        var sdkConfig: AdLoadListener? = null

        @JvmField
        var serviceHolder: BillboardStore? = null

        @JvmField
        var bootstrap: DefaultAction? = null

        lateinit var sdkManager: CacheConfig

        @JvmField
        var adRequester: MultiHolder? = null

        @JvmField
        var requestIdProvider: AdRegistry? = null

        /**
         * False by default, so verbose, debug and info messages are dropped until this is set;
         * warnings and errors print either way.
         */
        @JvmField
        var debugEnabled = false

        /**
         * Minimum level printed for messages below WARN. With the default DEBUG, a VERBOSE message
         * is dropped even when debugging is on.
         */
        @JvmField
        var logLevel = Log.DEBUG

        @JvmField
        var eventBus: InterstitialAdapter? = null

        @JvmField
        var adLoader: MultiHolder? = null

        @JvmField
        var pushManager: WaterfallManager? = null

        lateinit var messagingManager: a0_2

        @JvmStatic
        fun provideMessagingManager(): a0_2 {
            // Built once and then reused; later calls return the same instance without reading the
            // core component again.
            if (!::messagingManager.isInitialized) {
                val context = (DurationFormatter.coreComponent as CoreComponentImpl).context
                // Creates the shared consent store only if none exists, so an instance set earlier
                // elsewhere is reused rather than replaced.
                if (InstanceHolder.consentStatusStore == null) {
                    InstanceHolder.consentStatusStore = ConsentStatusStore((DurationFormatter.coreComponent as CoreComponentImpl).createSettingsStore())
                }
                val consentStore = InstanceHolder.consentStatusStore!!
                messagingManager = a0_2(context, consentStore, PackageInfoHelper((DurationFormatter.coreComponent as CoreComponentImpl).context))
            }
            return messagingManager
        }

        @JvmStatic
        fun provideSdkManager(): CacheConfig {
            // Builds the manager on first call from the context, billboard store, billboard
            // element and registry. Each dependency is created only when its holder is still null.
            if (!::sdkManager.isInitialized) {
                val coreContext = (b_2.a_4 as CoreComponentImpl).context
                if (DurationFormatter.billboardStore == null) {
                    DurationFormatter.billboardStore = DefaultBillboardStore()
                }
                val store = DurationFormatter.billboardStore!!
                val billboardElement = ElementFactory.getBillboardElement()
                // The shown ads' registry: the billboard's controller in b_2.c (an AdRegistry).
                if (b_2.c == null) {
                    b_2.c = billboard.AdController(2)
                }
                val registry = b_2.c!!
                sdkManager = CacheConfig(coreContext, store, billboardElement, registry)
            }
            return sdkManager
        }

        @JvmStatic
        fun getFirstSuggestion(model: SuggestionListNativeVideoResponseModel?): NativeVideoAdSuggestion? {
            // A null model is logged at error level, which prints even with debugging off, and
            // yields null.
            if (model == null) {
                this.logError("null suggestionList")
                return null
            }
            // Invalid entries are removed from the model itself before the first one is picked, so
            // the caller's model changes too.
            DragHelperCallback.removeInvalidSuggestions(model)
            // takeIf yields null for a null or empty list, so the result is null in that case.
            // Otherwise the first element is cast, which throws if it is not a
            // NativeVideoAdSuggestion.
            return model.suggestions.takeIf { !it.isNullOrEmpty() }?.first() as NativeVideoAdSuggestion?
        }

        @JvmStatic
        fun requireNonNullReturn(value: Any?) {
            if (value != null) {
                return
            }
            // Only a null value reaches this call; any non-null value has already returned above.
            Errors.throwNullPointer("Cannot return null from a non-@Nullable component method")
        }

        @JvmStatic
        val scheduledExecutor: ScheduledExecutorService?
            get() {
                // The executor is held weakly, but its own worker thread keeps it reachable. A
                // new one is created only if the reference is missing or cleared. The lock is only
                // taken when the reference is missing or cleared.
                if (DelegateAccessor.executorRef == null || DelegateAccessor.executorRef!!.get() == null) {
                    // The second check inside the lock means that two threads which both saw a
                    // missing reference end up sharing one executor instead of each creating one.
                    synchronized(DelegateAccessor::class.java) {
                        if (DelegateAccessor.executorRef == null || DelegateAccessor.executorRef!!.get() == null) {
                            DelegateAccessor.executorRef = WeakReference(ScheduledThreadPoolExecutor(1))
                        }
                    }
                }
                return DelegateAccessor.executorRef!!.get()
            }

        @JvmStatic
        fun postToMainThread(r: Runnable) {
            // Same double-checked pattern as the executor getter, but for a main-looper Handler.
            if (DelegateAccessor.handlerRef == null || DelegateAccessor.handlerRef!!.get() == null) {
                synchronized(DelegateAccessor::class.java) {
                    if (DelegateAccessor.handlerRef == null || DelegateAccessor.handlerRef!!.get() == null) {
                        DelegateAccessor.handlerRef = WeakReference(Handler(Looper.getMainLooper()))
                    }
                }
            }
            (DelegateAccessor.handlerRef!!.get() ?: Handler(Looper.getMainLooper())).post(r)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: FileInputStream, output: OutputStream): Long {
            // Copies in 8 KB blocks until read returns a negative value at end of stream. A
            // zero-length read writes nothing and loops again.
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            var count = 0L
            while (read >= 0) {
                output.write(buffer, 0, read)
                count += read
                read = input.read(buffer)
            }
            // Total bytes written. Neither stream is closed here; that is left to the caller.
            return count
        }

        @JvmStatic
        fun logWarningTagged(
            prefix: String,
            warning: String?
        ) {
            // Warnings pass logMessage's filter regardless of debugEnabled.
            DelegateAccessor.logMessage(false, Log.WARN, buildTag(prefix), warning, null)
        }

        @JvmStatic
        fun logErrorTagged(
            label: String,
            error: String?
        ) {
            DelegateAccessor.logMessage(false, Log.ERROR, buildTag(label), error, null)
        }

        @JvmStatic
        fun buildTag(name: String): String {
            val BASE = "TAP_SDK_"
            return when {
                // Names of up to 15 characters are kept whole; longer names are cut to their first
                // 14. For example, a 20-character name yields "TAP_SDK_" plus 14 characters.
                name.length > 15 -> BASE + name.substring(0, 14)
                else -> BASE + name
            }
        }

        @JvmStatic
        fun logMessage(forceDebug: Boolean, callerLevel: Int, tag: String?, msg: String?, throwable: Throwable?) {
            // Warnings and errors are always logged, lower levels only when debugging is enabled
            if (callerLevel < Log.WARN) {
                if (!DelegateAccessor.debugEnabled || forceDebug) return
                if (DelegateAccessor.logLevel > callerLevel) {
                    return
                }
            }
            // A null message prints nothing, even when a throwable is supplied.
            msg?.let {
                // Logged in chunks of 1000 characters
                for (i in 0..msg.length / 1000) {
                    val substring = msg.substring(i * 1000, min((i + 1) * 1000, msg.length))
                    // Levels other than the five listed, such as ASSERT, match no branch and print
                    // nothing.
                    when (callerLevel) {
                        Log.VERBOSE -> Log.v(tag, substring, throwable)
                        Log.DEBUG -> Log.d(tag, substring, throwable)
                        Log.INFO -> Log.i(tag, substring, throwable)
                        Log.WARN -> Log.w(tag, substring, throwable)
                        Log.ERROR -> Log.e(tag, substring, throwable)
                    }
                }
            }
        }

        @JvmStatic
        fun logError(
            msg: String?,
        ) {
            // buildTag("") gives the bare "TAP_SDK_" prefix as the tag.
            DelegateAccessor.logMessage(false, Log.ERROR, buildTag(""), msg, null)
        }

        @JvmStatic
        fun logError(
            msg: String?,
            throwable: Throwable?) {
            DelegateAccessor.logMessage(false, Log.ERROR, buildTag(""), msg, throwable)
        }

        @JvmStatic
        fun writeIntField(
            dest: Parcel,
            fieldId: Int,
            value: Int
        ) {
            // The header is the field id OR'd with a constant set above the low 16 bits, followed
            // by one int of payload. A fieldId of 65536 or more would overlap those bits.
            dest.writeInt(fieldId or 262144)
            dest.writeInt(value)
        }

        @JvmStatic
        fun writeBooleanField(
            dest: Parcel,
            fieldId: Int,
            value: Boolean
        ) {
            dest.writeInt(fieldId or 262144)
            dest.writeInt(if (value) 1 else 0)
        }

        @JvmStatic
        fun writeLongField(dest: Parcel, fieldId: Int, value: Long) {
            // Uses a different high-bit constant from the int writers, and the payload after it is
            // a long.
            dest.writeInt(fieldId or 524288)
            dest.writeLong(value)
        }

        @JvmStatic
        fun writeIntArrayField(dest: Parcel, fieldId: Int, array: IntArray?) {
            // A null array writes nothing at all, not even a header, so the field is simply absent
            // from the parcel. The other sized writers treat null the same way.
            if (array == null) return
            val position = beginSizedField(dest, fieldId)
            dest.writeIntArray(array)
            endSizedField(dest, position)
        }

        @JvmStatic
        fun writeBundleField(fieldId: Int, bundle: Bundle?, dest: Parcel) {
            if (bundle == null) return
            val position = beginSizedField(dest, fieldId)
            dest.writeBundle(bundle)
            endSizedField(dest, position)
        }

        @JvmStatic
        fun writeByteArrayArrayField(dest: Parcel, fieldId: Int, array: Array<ByteArray>?) {
            if (array == null) return
            val position = beginSizedField(dest, fieldId)
            val length = array.size
            // The element count comes first, then each byte array is written in order, all inside
            // one sized field.
            dest.writeInt(length)
            for (i in 0 until length) {
                dest.writeByteArray(array[i])
            }
            endSizedField(dest, position)
        }

        @JvmStatic
        fun writeStringField(dest: Parcel, fieldId: Int, value: String?) {
            if (value == null) return
            val position = beginSizedField(dest, fieldId)
            dest.writeString(value)
            endSizedField(dest, position)
        }

        @JvmStatic
        fun writeBinderField(
            dest: Parcel, fieldId: Int, binder: IBinder?) {
            if (binder == null) return
            val position = beginSizedField(dest, fieldId)
            dest.writeStrongBinder(binder)
            endSizedField(dest, position)
        }

        @JvmStatic
        fun writeParcelableField(dest: Parcel, fieldId: Int, value: Parcelable?, flags: Int) {
            if (value == null) return
            val position = beginSizedField(dest, fieldId)
            value.writeToParcel(dest, flags)
            endSizedField(dest, position)
        }

        @JvmStatic
        fun writeParcelableArrayField(dest: Parcel, fieldId: Int, value: Array<Parcelable?>?, flags: Int) {
            if (value == null) return
            val position = beginSizedField(dest, fieldId)
            val length = value.size
            dest.writeInt(length)
            for (i in 0 until length) {
                val parcelable = value[i]
                // A null element is written as a 0 marker; writeNestedParcelable replaces its
                // marker with the element's byte length.
                if (parcelable == null) {
                    dest.writeInt(0)
                } else {
                    writeNestedParcelable(dest, parcelable, flags)
                }
            }
            endSizedField(dest, position)
        }

        @JvmStatic
        fun writeParcelableListField(dest: Parcel, fieldId: Int, list: List<*>?) {
            if (list == null) return
            val position = beginSizedField(dest, fieldId)
            val size = list.size
            dest.writeInt(size)
            for (i in 0 until size) {
                // Each element is cast to Parcelable?, so a non-Parcelable element throws
                // ClassCastException partway through the write. Elements are always written with
                // flags 0.
                val parcelable = list[i] as Parcelable?
                if (parcelable == null) {
                    dest.writeInt(0)
                } else {
                    writeNestedParcelable(dest, parcelable, 0)
                }
            }
            endSizedField(dest, position)
        }

        // Writes the field header with a size placeholder and returns the start of the payload
        @JvmStatic
        fun beginSizedField(dest: Parcel, fieldId: Int): Int {
            // The header puts 0xFFFF in the upper 16 bits and the field id in the lower, followed
            // by a zero int that endSizedField later overwrites with the size.
            dest.writeInt(fieldId or 0xFFFF0000.toInt())
            dest.writeInt(0)
            // Example: if the header starts at p, the placeholder sits at p+4 and the returned
            // position is p+8, where the payload begins.
            return dest.dataPosition()
        }

        // Fills in the size placeholder written by beginSizedField
        @JvmStatic
        fun endSizedField(dest: Parcel, start: Int) {
            val end = dest.dataPosition()
            // start - 4 is the placeholder's position. Writing end - start there stores the
            // payload length without the 8 header bytes; for a 20-byte payload starting at p+8,
            // that is 20.
            dest.setDataPosition(start - 4)
            dest.writeInt(end - start)
            // Restores the write position to the end of the payload, so later fields append after
            // it instead of overwriting it.
            dest.setDataPosition(end)
        }

        @JvmStatic
        fun writeByteArrayField(dest: Parcel, fieldId: Int, value: ByteArray?) {
            if (value == null) return
            val position = beginSizedField(dest, fieldId)
            dest.writeByteArray(value)
            endSizedField(dest, position)
        }

        @JvmStatic
        fun writeNestedParcelable(dest: Parcel, parcelable: Parcelable, flags: Int) {
            val presentMarkerPos = dest.dataPosition()
            // The 1 is only a placeholder; it is overwritten below with the parcelable's byte
            // length.
            dest.writeInt(1)
            val startPos = dest.dataPosition()
            parcelable.writeToParcel(dest, flags)
            val endPos = dest.dataPosition()
            dest.setDataPosition(presentMarkerPos)
            // The length replaces the marker, with no separate header, so the element's size
            // precedes its bytes.
            dest.writeInt(endPos - startPos)
            dest.setDataPosition(endPos)
        }

        @JvmStatic
        fun ensureNonEmpty(region: MapRegion): MapRegion {
            // The state is refreshed before the count is read, so the check sees current contents.
            region.state.refresh()
            if (region.state.count > 0) return region
            // When the refreshed count is zero or less, the shared MapRegion.empty is returned in
            // place of the passed region.
            return MapRegion.empty
        }

        // Last value reached from location towards target in steps of gridSize
        @JvmStatic
        fun alignToStep(
            location: Int,
            target: Int,
            gridSize: Int
        ): Int {
            // Non-negative remainder of a divided by b
            fun mod(a: Int, b: Int): Int {
                // Kotlin's % keeps the sign of a, so -1 % 5 is -1; adding b makes it 4.
                val r = a % b
                return if (r < 0) r + b else r
            }
            // Example with location 3, target 17, step 5: mod(17,5)=2 and mod(3,5)=3, and 2-3
            // wraps to 4, giving 13, which is 3 plus two steps.
            if (gridSize > 0 && location < target) {
                val residual = mod(mod(target, gridSize) - mod(location, gridSize), gridSize)
                return target - residual
            } else if (gridSize < 0 && location > target) {
                // Example with location 17, target 3, step -5: mod(17,5)=2 and mod(3,5)=3, and 2-3
                // wraps to 4, giving 7, which is 17 minus two steps.
                val absSize = -gridSize
                val residual = mod(mod(location, absSize) - mod(target, absSize), absSize)
                return target + residual
            } else if (gridSize == 0) {
                // A zero step is passed to Errors.throwIllegalArgument.
                Errors.throwIllegalArgument("Step is zero.")
                return 0
            } else {
                // When the step points away from the target, or location already equals it, the
                // target itself is returned.
                return target
            }
        }

        @JvmStatic
        fun findMatchingValue(targetValue: Int): Int {
            // Returns targetValue + 1 when targetValue is 0 through 5; any other input, including
            // negatives, yields 1. For example, 3 gives 4 and 9 gives 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == targetValue) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        @Throws(ParserException::class)
        fun findWavChunk(
            chunkId: Int,
            input: ExtractorInput,
            scratch: ParsableByteArray
        ): ChunkHeader {
            var chunkHeader: ChunkHeader = ChunkHeader.peek(input, scratch)
            var currentId = chunkHeader.id
            while (currentId != chunkId) {
                StringHelper.logWarningWithCode(currentId, "Ignoring unknown WAV chunk: ", "WavHeaderReader")
                // Each skipped chunk covers its reported size plus 8; for example, a size of 100
                // skips 108 bytes before the next header is peeked.
                val bytesToSkip: Long = chunkHeader.size + 8L
                // skipFully takes an Int, so a skip above Int.MAX_VALUE is rejected with a
                // ParserException instead of being truncated.
                if (bytesToSkip > Int.MAX_VALUE) {
                    throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: $currentId")
                }
                input.skipFully(bytesToSkip.toInt())
                chunkHeader = ChunkHeader.peek(input, scratch)
                currentId = chunkHeader.id
            }
            return chunkHeader
        }

        @JvmStatic
        fun checkPermission(context: Context, permission: String?): Int {
            // A null permission is handed to Errors.throwNullPointer before any SDK check runs.
            if (permission == null) {
                Errors.throwNullPointer("permission must be non-null")
                return 0
            }
            return if (Build.VERSION.SDK_INT < 33) {
                // Below API 33, this permission is answered from a helper check that maps to
                // GRANTED or DENIED, instead of asking Context.checkPermission.
                if (TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                    if (androidx.core.app.o0_2.a(androidx.core.app.p0_2(context).a)) {
                        PackageManager.PERMISSION_GRANTED
                    } else {
                        PackageManager.PERMISSION_DENIED
                    }
                } else {
                    // All other permissions, and every permission on API 33 and above, are checked
                    // for this process's pid and uid.
                    context.checkPermission(permission, Process.myPid(), Process.myUid())
                }
            } else {
                context.checkPermission(permission, Process.myPid(), Process.myUid())
            }
        }

        @JvmStatic
        fun shouldShowPermissionRationale(activity: MetrixPermissionsActivity, permission: String?): Boolean {
            // Below API 33, the notification permission always reports false.
            if (Build.VERSION.SDK_INT < 33) {
                if (TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                    return false
                }
            }
            // Each branch picks a different androidx helper by SDK level, and each one receives
            // the same activity and permission.
            return when {
                Build.VERSION.SDK_INT >= 32 -> androidx.core.app.f.a(activity, permission)
                Build.VERSION.SDK_INT == 31 -> androidx.core.app.e_2.b(activity, permission)
                else -> androidx.core.app.d_2.c(activity, permission)
            }
        }

        @JvmStatic
        fun requestPermissionsCompat(activity: v_2, permissions: Array<String?>, requestCode: Int) {
            val missingIndexes: MutableSet<Int?> = HashSet<Int?>()
            for (i in permissions.indices) {
                // A null or empty entry aborts the whole request through
                // Errors.throwIllegalArgument before anything is requested.
                if (TextUtils.isEmpty(permissions[i])) {
                    Errors.throwIllegalArgument(StringHelper.appendTwoAndGet(StringBuilder("Permission request for permissions "), Arrays.toString(permissions), " must not contain null or empty values"))
                    return
                }
                // Below API 33, notification permission entries are collected by index so they can
                // be left out of the request.
                if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                    missingIndexes.add(i)
                }
            }
            val notificationPermissionsCount: Int = missingIndexes.size
            // When no entries were collected, the caller's array is passed on unchanged; otherwise
            // a shorter array is filled below.
            val requestPermissions = if (missingIndexes.size > 0) {
                arrayOfNulls<String>(permissions.size - notificationPermissionsCount)
            } else {
                permissions
            }
            if (notificationPermissionsCount > 0) {
                // If every entry was a notification permission, nothing is left to request and the
                // method returns without calling the activity.
                if (notificationPermissionsCount == permissions.size) {
                    return
                }
                var c = 0
                for (i in permissions.indices) {
                    if (!missingIndexes.contains(i)) {
                        // The remaining permissions are copied in their original order. For
                        // example, [CAMERA, POST_NOTIFICATIONS, MIC] below API 33 becomes [CAMERA,
                        // MIC].
                        requestPermissions[c] = permissions[i]
                        ++c
                    }
                }
            }
            // The request code is validated on the activity before the request is sent.
            activity.validateRequestPermissionsRequestCode(requestCode)
            androidx.core.app.d_2.b(activity, requestPermissions, requestCode)
        }

        @JvmStatic
        fun registerReceiverCompat(
            context: Context,
            receiver: BroadcastReceiver,
            filter: IntentFilter,
            permission: String?
        ): Intent? {
            // Both branches pass the same receiver, filter, permission, null scheduler and flag 2;
            // only the helper differs by SDK level.
            if (Build.VERSION.SDK_INT >= 33) {
                return ReceiverCompatApi33.register(context, receiver, filter, permission, null, 2)
            }
            return ReceiverCompat.register(context, receiver, filter, permission, null, 2)
        }

        @JvmStatic
        fun createOrNull(data: Any?): Set<Any?> {
            // Always returns a one-element set, including when data is null, in which case the set
            // holds null.
            return Collections.singleton(data)
        }

        @JvmStatic
        fun ExtractorInput.isWavStream(): Boolean {
            val scratch = ParsableByteArray(8)
            val chunkHeader = ChunkHeader.peek(this, scratch)
            // Compares the peeked chunk id against two accepted constants; any other id returns
            // false without reading further.
            if (chunkHeader.id == 1380533830 || chunkHeader.id == 1380333108) {
                // Re-reads four bytes into the same scratch buffer and rewinds it to position 0,
                // so readInt parses exactly those bytes.
                peekFully(0, 4, scratch.data)
                scratch.setPosition(0)
                val riffType: Int = scratch.readInt()
                // A mismatching form type is logged at error level and treated as not a WAV
                // stream.
                if (riffType != 1463899717) {
                    androidx.media3.common.util.Log.e("WavHeaderReader", "Unsupported form type: $riffType")
                    return false
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun rethrowFatalError(t: Throwable) {
            // VirtualMachineError, ThreadDeath and LinkageError are rethrown unchanged. Any other
            // throwable returns normally so the caller can handle it.
            if (t is VirtualMachineError) {
                throw t
            }
            if (t is ThreadDeath) {
                throw t
            }
            if (t is LinkageError) {
                throw t
            }
        }

        @JvmStatic
        fun createThreadPool(daemon: Boolean): ExecutorService {
            val threadFactory: ThreadFactory = PriorityThreadFactory(daemon)
            // The pool size is kept between 2 and 4: with 8 processors it is min(7,4)=4, with 4 it
            // is 3, and with 2 it is max(2,1)=2.
            return Executors.newFixedThreadPool(
                max(
                    2,
                    min(Runtime.getRuntime().availableProcessors() - 1, 4)
                ), threadFactory
            )
        }

        @JvmStatic
        fun createEnumEntries(params: Array<out Enum<*>>): EnumEntryList {
            return EnumEntryList(params)
        }
    }
}

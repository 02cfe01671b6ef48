/*
 * Gathers unrelated static helpers for ad SDK setup, billboard placeholders, Play services
 * lookups, duration encoding, channels, parcels, resource lookups and logging, plus abstract
 * atomic and UTF-8 hooks for subclasses. Shared state lives in companion fields. Several
 * singletons (billboardManager, sessionRepository, dynamiteThread, appClassLoader) are built on
 * first use and then reused. initSdk must run before requestAd, which refuses requests until the
 * initialized flag is set. applyPlaceholder sizes its drawables through packDimensionSize and
 * wraps the result in ScaledDrawable, and clearPlaceholder removes only foregrounds wrapped that
 * way.
 */
package app.support

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.EdgeEffect
import androidx.datastore.preferences.protobuf.i0_2
import billboard.SizedDrawable
import billboard.SizeBits
import billboard.DefaultBillboardListener
import billboard.SpinnerDrawable
import billboard.ScaledDrawable
import billboard.SpinnerDrawable2
import billboard.DimensionUtils
import billboard.MoshiAdapterRegistration
import c8.e1_2
import c8.t_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.mi
import com.google.firebase.FirebaseApp
import app.dispatch.MultiHolder
import app.dispatch.m_2
import app.dispatch.r_2
import ee.b0_2
import app.mediation.DependencyContainer
import app.bridge.a1_2
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.sdk.TapsellAdRequestListener
import ir.tapsell.sdk.TapsellAdRequestOptions
import ir.tapsell.sdk.InstanceHolder
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AdInfo
import ir.tapsell.sdk.SentryExceptionHandler
import ir.tapsell.sdk.AdCallback
import ir.tapsell.sdk.SdkDispatcher2
import ir.tapsell.sdk.q0_2
import java.io.File
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.Callable
import java.util.logging.Level
import java.util.logging.Logger
import tg.o_2
import app.tasks2.y_2

/** Shared static helpers; subclasses supply the atomic and UTF-8 operations. */
@Suppress("TooManyFunctions", "FunctionName")
abstract class SdkHelpers {
    companion object {
        /**
         * Cached result of getDynamiteClassLoader; while it is null, the next call computes it
         * again under the class lock.
         */
        @JvmField var appClassLoader: ClassLoader? = null

        /**
         * The GmsDynamite thread that getDynamiteClassLoader finds or starts; once set, later
         * calls reuse it instead of walking the thread groups again.
         */
        @JvmField var dynamiteThread: Thread? = null

        @JvmField var configStore: Any? = null

        /** The core and clock components that MediatorInitializer stores in DurationFormatter. */
        @JvmStatic val coreComponent: Any? get() = app.time.DurationFormatter.coreComponent

        /**
         * The cast throws ClassCastException if DurationFormatter holds a component of another
         * type, and it also fails on null because the property type is non-null.
         */
        @JvmStatic val clockComponent: tasks.ClockComponentProvider
            get() = app.time.DurationFormatter.clockComponent as tasks.ClockComponentProvider

        @JvmField var sessionTag: String? = null

        /**
         * Filled by getBillboardManager on its first call; read it through that method so the
         * instance exists.
         */
        @JvmField var billboardManager: m_2? = null

        @JvmField var primaryHub: Any? = null

        @JvmField var secondaryHub: Any? = null

        /**
         * Filled lazily by refreshSession from the FirebaseApp component and reused afterwards.
         */
        @JvmField var sessionRepository: e1_2? = null

        /**
         * initSdk assigns this before its early-return guard, so every call sets it, including
         * repeated ones.
         */
        @JvmField var reportSeparator: String? = null

        @JvmField var isDebug: Boolean = false

        /**
         * Set by initSdk only after its setup steps; requestAd rejects requests while this is
         * false.
         */
        @JvmField var initialized: Boolean = false

        /**
         * The Application passed to the first initSdk call; later calls return before reaching
         * this assignment.
         */
        @JvmField var appContext: Application? = null

        @JvmField var exceptionHandler: Any? = null

        @JvmField var gmsClient: Any? = null

        @JvmField var unityBridge: Any? = null

        /**
         * On API 31 and later the result is whatever g0.f.c returns. Earlier versions call
         * g0.e_2.a and return deltaDistance unchanged, so the caller sees the whole delta as
         * consumed.
         */
        @JvmStatic
        fun onPullDistance(
            edgeEffect: EdgeEffect,
            deltaDistance: Float,
            displacement: Float,
        ): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return g0.f.c(edgeEffect, deltaDistance, displacement)
            } else {
                g0.e_2.a(edgeEffect, deltaDistance, displacement)
                return deltaDistance
            }
        }

        @JvmStatic
        fun toDurationFromInt(
            value: Int,
            unit: qg.c_2,
        ): Long {
            // An Int count of seconds or any smaller unit always fits within the nanosecond limit,
            // so no range check is needed. For example, 3 SECONDS becomes 3_000_000_000 ns and is
            // encoded as 6_000_000_000. Larger units take the range-checked Long path.
            return if (unit.compareTo(qg.c_2.SECONDS) <= 0) {
                encodeDuration(
                    qg.c_2.NANOSECONDS.`getTimeUnit$kotlin_stdlib`()
                        .convert(value.toLong(), unit.`getTimeUnit$kotlin_stdlib`()),
                )
            } else {
                toDurationFromLong(value.toLong(), unit)
            }
        }

        @JvmStatic
        fun toDurationFromLong(
            value: Long,
            unit: qg.c_2,
        ): Long {
            // The nanosecond limit expressed in the caller's unit. TimeUnit.convert truncates, so
            // for MILLISECONDS this is 4611686018426.
            val maxNsInUnits: Long = unit.`getTimeUnit$kotlin_stdlib`()
                .convert(4611686018426999999L, qg.c_2.NANOSECONDS.`getTimeUnit$kotlin_stdlib`())
            // Values within ±maxNsInUnits are stored exactly as nanoseconds with a clear low bit.
            // Anything larger loses sub-millisecond precision and switches to the millisecond
            // encoding.
            if ((-maxNsInUnits <= value) && (value <= maxNsInUnits)) {
                return encodeDuration(
                    qg.c_2.NANOSECONDS.`getTimeUnit$kotlin_stdlib`().convert(value, unit.`getTimeUnit$kotlin_stdlib`()),
                )
            } else {
                // Example: 10_000_000_000_000 MILLISECONDS exceeds 4611686018426, so it stays
                // 10_000_000_000_000 here and, within the bounds, encodes to 20_000_000_000_001.
                val millis: Long =
                    qg.c_2.MILLISECONDS.`getTimeUnit$kotlin_stdlib`().convert(value, unit.`getTimeUnit$kotlin_stdlib`())
                // The millisecond value passes through d3.f.k with bounds ±4611686018427387903, so
                // shifting left by one cannot overflow a Long.
                return encodeOddDuration(d3.f.k(millis, -4611686018427387903L, 4611686018427387903L))
            }
        }

        /** Packs a dimension into a long: width in the high 32 bits, height in the low 32 bits. */
        @JvmStatic
        fun packDimensionSize(size: dimensions.Dimension): Long {
            // Only exact sizes produce real pixels; dpToPx is applied to the single amount twice.
            if (size is DimensionSize.Exact) {
                val amount: Int = size.amount
                val px: Int = DimensionUtils.dpToPx(amount)
                val py: Int = DimensionUtils.dpToPx(amount)
                // Width and height both come from the same amount, so an exact size is always
                // square. For example, if DimensionUtils.dpToPx returns 100, the result is 0x0000006400000064.
                return (px.toLong() shl 32) or (py.toLong() and 0xffffffffL)
            }
            // These sizes have no fixed pixel value. Callers treat SizeBits.PACKED_MIN as "keep the drawable's
            // own default size".
            if (size == DefaultBillboardListener.SECOND || size == DefaultBillboardListener.FIRST || size is DimensionSize.Percentage) {
                return SizeBits.PACKED_MIN
            }
            // Any other Dimension kind reaches a1_2.b(). If that returns, the result is 0, which
            // is not PACKED_MIN, so applyPlaceholder would set 0×0 bounds.
            a1_2.b()
            return 0L
        }

        /**
         * Built on the first call. The ComponentCache config store, registered under
         * "billboard-config", is created first if absent and shared with every later manager.
         */
        @JvmStatic
        fun getBillboardManager(): m_2 {
            if (billboardManager == null) {
                if (components.ComponentCache.configStore == null) {
                    // The settings store and Moshi instance come from the DependencyContainer held
                    // in b_2.a_4; the cast throws if that holder has another type.
                    val storage = (android.support.v4.media.session.b_2.a_4 as DependencyContainer).createSettingsStore()
                    val moshi = (android.support.v4.media.session.b_2.a_4 as DependencyContainer).getMoshi()
                    components.ComponentCache.configStore = MoshiAdapterRegistration("billboard-config", storage, moshi)
                }
                val adsConfig: MoshiAdapterRegistration = components.ComponentCache.configStore!!
                val moshi = (android.support.v4.media.session.b_2.a_4 as DependencyContainer).getMoshi()
                // createSettingsStore is called again here for the manager's own storage,
                // separately from the call that fed the config store.
                val storage = (android.support.v4.media.session.b_2.a_4 as DependencyContainer).createSettingsStore()
                billboardManager = m_2(adsConfig, moshi, storage)
            }
            return billboardManager!!
        }

        /** Reads the advertising id and the limit-ad-tracking flag through the Play services binder. */
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class, RemoteException::class, InterruptedException::class)
        fun fetchAdInfo(context: Context): AdInfo? {
            // The main-thread check comes first. On the main thread the method reaches a1_2.m and
            // returns null without touching Play services.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                val packageManager: PackageManager = context.packageManager
                // getPackageInfo throws NameNotFoundException when the store package is absent, so
                // the method fails before any bind is tried.
                packageManager.getPackageInfo("com.android.vending", 0)
                val connection = com.google.android.gms.common.a_2(1)
                val intent: Intent = Intent("com.google.android.gms.ads.identifier.service.START")
                intent.setPackage("com.google.android.gms")
                // If bindService returns false, the code falls through to the "Google Play
                // connection failed" report. If it returns true, the outer finally unbinds on
                // every exit path, including exceptions.
                if (context.bindService(intent, connection, 1)) {
                    try {
                        // If connection.c is already true this throws; otherwise it is set, so
                        // each connection object yields its binder through a single take.
                        if (connection.c) {
                            throw IllegalStateException()
                        }
                        connection.c = true
                        val binder: IBinder = connection.b.take() as IBinder
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        val id: String? = try {
                            // Transaction 1 sends only the interface token and reads a string
                            // back. readException rethrows a remote error before the string is
                            // read.
                            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                            binder.transact(1, data, reply, 0)
                            reply.readException()
                            reply.readString()
                        } finally {
                            reply.recycle()
                            data.recycle()
                        }
                        val data2 = Parcel.obtain()
                        val reply2 = Parcel.obtain()
                        val limitAdTracking: Boolean = try {
                            data2.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                            // Transaction 2 writes the int 1 after the token and reads an int
                            // back; any nonzero reply counts as limit-ad-tracking on.
                            data2.writeInt(1)
                            binder.transact(2, data2, reply2, 0)
                            reply2.readException()
                            reply2.readInt() != 0
                        } finally {
                            reply2.recycle()
                            data2.recycle()
                        }
                        // The AdInfo is built before the finally block unbinds the service.
                        return AdInfo(id, limitAdTracking)
                    } finally {
                        context.unbindService(connection)
                    }
                }
                // Reached only when bindService returned false; the method then returns null.
                a1_2.r("Google Play connection failed")
            } else {
                a1_2.m("Cannot be called from the main thread")
            }
            return null
        }

        /**
         * Only the first call performs setup. Order matters: the crash handler and preferences are
         * set up first, then CacheConfig, and then initialized is set before the background task
         * is queued, so requests made after this returns pass the flag check even while the task
         * runs.
         */
        @JvmStatic
        fun initSdk(
            context: Application,
            bundledScopes: String?,
        ) {
            reportSeparator = "-"
            if (initialized) return
            appContext = context
            val handler: AdCallback = AdCallback.getInstance()
            // The current default handler is handed to SentryExceptionHandler, so it is kept
            // rather than discarded when the new default is installed.
            val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(SentryExceptionHandler(handler, context, defaultHandler))
            SdkDispatcher2.getInstance().initPreferences(context)
            // CacheConfig is created only when absent. If something created it earlier, the
            // bundledScopes passed here are not applied to it.
            if (app.dispatch.CacheConfig.instance == null) {
                app.dispatch.CacheConfig.instance = app.dispatch.CacheConfig(context, bundledScopes)
            }
            initialized = true
            val task = ir.tapsell.sdk.BackgroundTask(context, 0, bundledScopes)
            // The background task is queued through q0_2.x() instead of running on the caller's
            // thread.
            q0_2.x().submit(task)
        }

        @JvmStatic
        fun requestAd(
            _context: Context?,
            zone: String?,
            extraParams: HashMap<String, String>?,
            options: TapsellAdRequestOptions?,
            _listener: TapsellAdRequestListener?,
        ) {
            // Checks run in a fixed order: flag, context, secret key, zone, extra params. The
            // first failure is logged through q0_2.C and sent to the listener with the same text,
            // and a null listener only skips the callback. Example: after initSdk, an empty secret
            // key still yields "must be initialized".
            if (!initialized) {
                q0_2.C("Tapsell must be initialized before requesting ad")
                _listener?.onError("Tapsell must be initialized before requesting ad")
            } else if (_context == null) {
                q0_2.C("context is null")
                _listener?.onError("context is null")
            } else if (app.dispatch.CacheConfig.getSecretKey().isEmpty()) {
                q0_2.C("Tapsell must be initialized before requesting ad")
                _listener?.onError("Tapsell must be initialized before requesting ad")
            } else if (zone != null && !zone.isEmpty()) {
                InstanceHolder.getInstance()
                if (InstanceHolder.isValidMap(extraParams)) {
                    val request = ir.tapsell.sdk.c_2(_context, zone, extraParams, options, _listener)
                    // Only this path submits work, and it makes no listener callback here; results
                    // come from the submitted request.
                    q0_2.x().submit(request)
                    return
                }
                q0_2.C("ExtraParams is not valid.")
                _listener?.onError("ExtraParams is not valid.")
            } else {
                q0_2.C("zoneId is invalid.")
                _listener?.onError("zoneId is invalid.")
            }
        }

        @JvmStatic
        fun clearPlaceholder(view: View) {
            // Only foregrounds set by applyPlaceholder, which wraps them in ScaledDrawable, are removed. Any
            // other foreground the view has is left alone.
            if (view.foreground is ScaledDrawable) {
                view.foreground = null
            }
        }

        /**
         * Builds one drawable per placeholder kind, applies its color, optional background and
         * optional size, then installs it as the view's foreground, replacing any foreground
         * already there. An unknown kind reaches a1_2.b() and leaves the foreground untouched.
         */
        @JvmStatic
        fun applyPlaceholder(
            view: View,
            placeholderType: placeholder.PlaceholderType,
        ) {
            // The fallback color, used by every kind when the placeholder sets none.
            var color = -16777216
            val drawable: Drawable
            if (placeholderType is Placeholder.Circular) {
                val spinner = SpinnerDrawable2()
                drawable = spinner
                val colorValue: color.Color? = placeholderType.color
                if (colorValue != null) {
                    color = colorValue.value
                }
                // The spinner keeps the color both in its field and in its paint, and both are
                // updated.
                spinner.color = color
                spinner.paint.setColor(color)
                drawable.invalidateSelf()
                val bg: color.Color? = placeholderType.backgroundColor
                if (bg != null) {
                    spinner.backgroundColor = bg.value
                    drawable.invalidateSelf()
                }
                val size: dimensions.Dimension? = placeholderType.size
                if (size != null) {
                    var bits: Long = packDimensionSize(size)
                    // SizeBits.PACKED_MIN means no fixed size, so the drawable keeps its default size. The
                    // packed long gives the bounds: width in the high half, height in the low
                    // half.
                    if (bits == SizeBits.PACKED_MIN) {
                        bits = spinner.initialSize
                    }
                    // currentSize is updated even when the initial size is used, so it matches the
                    // bounds set next. Example: an exact size that dpToPx turns into 48 gives bits
                    // 48 shl 32 or 48 and bounds 0,0,48,48.
                    spinner.currentSize = bits
                    drawable.setBounds(0, 0, (bits shr 32).toInt(), (bits and 0xffffffffL).toInt())
                    drawable.invalidateSelf()
                }
            } else if (placeholderType is Placeholder.Dots) {
                val dots = SpinnerDrawable()
                drawable = dots
                val colorValue: color.Color? = placeholderType.color
                // Unlike the spinner, the dots drawable only has its paint color changed.
                val dotColor: Int = colorValue?.value ?: color
                dots.paint.setColor(dotColor)
                drawable.invalidateSelf()
                val bg: color.Color? = placeholderType.backgroundColor
                if (bg != null) {
                    dots.backgroundColor = bg.value
                    drawable.invalidateSelf()
                }
                val size: dimensions.Dimension? = placeholderType.size
                if (size != null) {
                    var bits: Long = packDimensionSize(size)
                    if (bits == SizeBits.PACKED_MIN) {
                        bits = dots.initialSize
                    }
                    dots.size = bits
                    drawable.setBounds(0, 0, (bits shr 32).toInt(), (bits and 0xffffffffL).toInt())
                    drawable.invalidateSelf()
                }
            } else if (placeholderType is Placeholder.Icon) {
                // requireNonNull throws NullPointerException if the view has no context.
                val iconDrawable = SizedDrawable(Objects.requireNonNull(view.context), placeholderType.name)
                drawable = iconDrawable
                val colorValue: color.Color? = placeholderType.color
                val tint: Int = colorValue?.value ?: color
                val baseDrawable: Drawable = iconDrawable.drawable
                // mutate() before setTint keeps the tint from reaching other drawables that share
                // the same constant state.
                baseDrawable.mutate()
                baseDrawable.setTint(tint)
                drawable.invalidateSelf()
                val bg: color.Color? = placeholderType.backgroundColor
                if (bg != null) {
                    iconDrawable.backgroundColor = bg.value
                    drawable.invalidateSelf()
                }
                val size: dimensions.Dimension? = placeholderType.size
                if (size != null) {
                    var bits: Long = packDimensionSize(size)
                    if (bits == SizeBits.PACKED_MIN) {
                        // Unlike the spinner and dots, the icon's stored size is not updated; only
                        // its bounds change.
                        bits = iconDrawable.size
                    }
                    drawable.setBounds(0, 0, (bits shr 32).toInt(), (bits and 0xffffffffL).toInt())
                    drawable.invalidateSelf()
                }
            } else {
                a1_2.b()
                return
            }
            // The ScaledDrawable wrapper is the marker clearPlaceholder checks before removing a
            // foreground.
            view.foreground = ScaledDrawable(drawable)
        }

        @JvmStatic
        fun fetchAppSetInfo(context: Context): AdInfo? {
            // Like fetchAdInfo, this refuses the main thread and then reaches a1_2.m and returns
            // null.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                val holder = MultiHolder(context, 13)
                val client = holder.first as analytics.AvailabilityChecker
                val task: t5.j_2
                // Availability is checked against a fixed minimum version. When the check passes,
                // the builder's settings are submitted through client.d. Otherwise the task is
                // created already failed with a Status, so the code below still runs through the
                // same chain.
                if (client.availability.isGooglePlayServicesAvailable(client.context, 212800000) == 0) {
                    val builder: t4.h_2 = nd.d_2.a()
                    builder.d = arrayOf<com.google.android.gms.common.c_2>(o4.a_2.a)
                    builder.a = r7.d_2(client, 21)
                    builder.c = true
                    builder.b = false
                    builder.e = 27601
                    task = client.d(0, builder.a())
                } else {
                    task = t5.c_2.d(s4.d_2(Status(17, null, null)))
                }
                val continuation = SdkDispatcher2(holder, 12) as com.google.android.gms.tasks.Continuation<Any?, t5.j_2>
                // The task is chained with the SdkDispatcher2 continuation on t5.b_2.a; t5.c_2.a
                // then yields the result, which is cast to o4.b_2.
                val appSetInfo: o4.b_2 = t5.c_2.a(task.continueWithTask(t5.b_2.a, continuation)) as o4.b_2
                val info = AdInfo()
                info.setVelvoTor(appSetInfo.a)
                // A scope value of 2 maps to "developer"; any other value maps to "app".
                info.setAppSetScope(if (appSetInfo.b == 2) "developer" else "app")
                return info
            }
            a1_2.m("Can not await velvoTor on Main thread")
            return null
        }

        /** Returns the context class loader of the shared "GmsDynamite" thread, creating that thread if needed. */
        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            // The whole body holds the class lock, so concurrent callers see a single computation.
            // A null result is not cached as final, and the next call tries again.
            synchronized(SdkHelpers::class.java) {
                if (appClassLoader == null) {
                    var dynamiteMainThread: Thread? = dynamiteThread
                    var loader: ClassLoader? = null
                    // Thread groups are walked only when no thread has been cached yet.
                    if (dynamiteMainThread == null) {
                        val threadGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
                        if (threadGroup != null) {
                            // Enumeration and thread creation also hold the Void class lock, which
                            // serialises them with any other code locking that same object.
                            synchronized(Void::class.java) {
                                try {
                                    val groupCount: Int = threadGroup.activeGroupCount()
                                    val groups: Array<ThreadGroup?> = arrayOfNulls(groupCount)
                                    threadGroup.enumerate(groups)
                                    var dynamiteGroup: ThreadGroup? = null
                                    for (i in 0 until groupCount) {
                                        val group: ThreadGroup = groups[i]!!
                                        if ("dynamiteLoader" == group.name) {
                                            dynamiteGroup = group
                                            break
                                        }
                                    }
                                    if (dynamiteGroup == null) {
                                        // If the main thread's group has no child named
                                        // dynamiteLoader, one is created under it.
                                        dynamiteGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                                    }
                                    val threadCount: Int = dynamiteGroup.activeCount()
                                    val threads: Array<Thread?> = arrayOfNulls(threadCount)
                                    dynamiteGroup.enumerate(threads)
                                    var found: Thread? = null
                                    for (i in 0 until threadCount) {
                                        val t: Thread = threads[i]!!
                                        if ("GmsDynamite" == t.name) {
                                            found = t
                                            break
                                        }
                                    }
                                    if (found != null) {
                                        dynamiteMainThread = found
                                    } else {
                                        // A newly created thread gets a null context class loader
                                        // before it starts.
                                        val created: Thread = e_2(dynamiteGroup, "GmsDynamite")
                                        dynamiteMainThread = created
                                        created.contextClassLoader = null
                                        created.start()
                                    }
                                } catch (e: SecurityException) {
                                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                                }
                            }
                        }
                        // Assigned even when null, so a failed lookup is retried on the next call.
                        dynamiteThread = dynamiteMainThread
                    }
                    val lockThread: Thread? = dynamiteMainThread
                    if (lockThread != null) {
                        // The loader is read while holding the thread's own monitor.
                        // dynamiteThread equals lockThread at this point, because it was either
                        // already cached or assigned just above.
                        synchronized(lockThread) {
                            try {
                                loader = dynamiteThread!!.contextClassLoader
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                            }
                        }
                    }
                    appClassLoader = loader
                }
                return appClassLoader
            }
        }

        @JvmStatic
        fun readBundle(parcel: Parcel): Any? {
            val creator: Parcelable.Creator<Bundle> = Bundle.CREATOR
            // A leading nonzero int means a Bundle follows; this pairs with writeBundle, which
            // writes 1 before the bundle or 0 for null.
            return if (parcel.readInt() != 0) {
                creator.createFromParcel(parcel)
            } else {
                null
            }
        }

        /**
         * The flags are passed through unchanged to Bundle.writeToParcel.
         */
        @JvmStatic
        fun writeBundle(flags: Int, value: Bundle?, out: Parcel) {
            if (value != null) {
                out.writeInt(1)
                value.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }

        /** Creates a channel; bit 1 of [defaultsMask] defaults the capacity, bit 2 the overflow policy. */
        @JvmStatic
        fun createChannel(
            capacity: Int,
            onBufferOverflow: tg.a_2?,
            defaultsMask: Int,
        ): tg.e_2? {
            var capacity: Int = capacity
            var onBufferOverflow: tg.a_2? = onBufferOverflow
            if ((defaultsMask and 1) != 0) {
                capacity = 0
            }
            if ((defaultsMask and 2) != 0) {
                onBufferOverflow = tg.a_2.SUSPEND
            }
            // Examples: capacity -2 with SUSPEND gives tg.e_2(tg.h_2.b), otherwise o_2(1, policy).
            // Capacity 0 with SUSPEND gives tg.e_2(0), otherwise o_2(1, policy). Int.MAX_VALUE
            // ignores the policy. With defaultsMask 3, any inputs become capacity 0 with SUSPEND,
            // giving tg.e_2(0).
            return when (capacity) {
                -2 -> {
                    if (onBufferOverflow == tg.a_2.SUSPEND) {
                        tg.e_2(tg.h_2.b)
                    } else {
                        o_2(1, onBufferOverflow)
                    }
                }
                -1 -> {
                    // Capacity -1 accepts only SUSPEND, which becomes o_2(1, DROP_OLDEST). Any
                    // other policy reaches a1_2.p and the result is null.
                    if (onBufferOverflow == tg.a_2.SUSPEND) {
                        o_2(1, tg.a_2.DROP_OLDEST)
                    } else {
                        a1_2.p("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                        null
                    }
                }
                0 -> {
                    if (onBufferOverflow == tg.a_2.SUSPEND) {
                        tg.e_2(0)
                    } else {
                        o_2(1, onBufferOverflow)
                    }
                }
                Int.MAX_VALUE -> tg.e_2(Int.MAX_VALUE)
                else -> {
                    // Any other capacity, including negative values other than -1 and -2, lands
                    // here and is passed through unchanged.
                    if (onBufferOverflow == tg.a_2.SUSPEND) {
                        tg.e_2(capacity)
                    } else {
                        o_2(capacity, onBufferOverflow)
                    }
                }
            }
        }

        @JvmStatic
        fun writeByteField(
            output: h8.a_2,
            value: Byte,
        ) {
            // A zero byte writes nothing at all, so the field is omitted rather than stored as 0.
            if (value.toInt() != 0) {
                output.i(1, 0)
                // output.i(1, 0) runs first, and output.b is decremented before use, so the byte
                // goes one slot below the previous position. The value of output.h() is then
                // stored in output.d[0].
                output.a.put(--output.b, value)
                output.d[0] = output.h()
            }
        }

        @JvmStatic
        fun sealSequence(sequence: fe.c_2): fe.c_2 {
            // k() runs and c is set before the check. When b is not positive, the shared fe.c_2.d
            // instance is returned instead of the argument.
            sequence.k()
            sequence.c = true
            return if (sequence.b > 0) {
                sequence
            } else {
                fe.c_2.d
            }
        }

        @JvmStatic
        fun callSchedulerTask(handler: Callable<*>): v8.m_2 {
            try {
                val result: Any? = handler.call()
                // The result goes to a9.d_2.b with a not-null message before the cast. Any
                // Throwable, including one from that check or the cast, is passed to j9.e_2.a and
                // the result is thrown.
                a9.d_2.b(result, "Scheduler Callable result can't be null")
                return result as v8.m_2
            } catch (ex: Throwable) {
                throw j9.e_2.a(ex)
            }
        }

        /** Encodes a millisecond duration: value shifted left with the low bit set. */
        @JvmStatic
        fun encodeOddDuration(low: Long): Long {
            // Example: 5 encodes to 11.
            return (low shl 1) + 1L
        }

        /** Encodes a nanosecond duration: value shifted left with the low bit clear. */
        @JvmStatic
        fun encodeDuration(high: Long): Long {
            // Example: 3 encodes to 6; the low bit tells this apart from encodeOddDuration.
            return high shl 1
        }

        @JvmStatic
        fun getOrCreateEntry(
            prev: String,
            block: MutableMap<String, pd.a_2>,
        ): pd.a_2 {
            // On a miss a new pd.a_2 is stored, so later calls with the same key return the same
            // instance.
            var state: pd.a_2? = block.get(prev)
            if (state == null) {
                state = pd.a_2()
                block.put(prev, state)
            }
            return state
        }

        @JvmStatic
        fun getColorStateList(
            context: Context,
            typedArray: TypedArray,
            index: Int,
        ): ColorStateList? {
            // The resource id is tried first through mb.m_2.j. The TypedArray's own lookup is the
            // fallback when the attribute is absent, its resource id is 0 (as for an inline
            // color), or the lookup returns null.
            if (typedArray.hasValue(index)) {
                val resId: Int = typedArray.getResourceId(index, 0)
                if (resId != 0) {
                    val list: ColorStateList? = mb.m_2.j(resId, context)
                    if (list != null) return list
                }
            }
            return typedArray.getColorStateList(index)
        }

        @JvmStatic
        fun getColorStateListFromHolder(
            context: Context,
            r: r_2,
            index: Int,
        ): ColorStateList? {
            // The cast throws if r.c is not a TypedArray; the fallback goes to r.j instead of the
            // TypedArray.
            val typedArray: TypedArray = r.c as TypedArray
            if (typedArray.hasValue(index)) {
                val resId: Int = typedArray.getResourceId(index, 0)
                if (resId != 0) {
                    val list: ColorStateList? = mb.m_2.j(resId, context)
                    if (list != null) return list
                }
            }
            return r.j(index)
        }

        @JvmStatic
        fun getPullDistance(edgeEffect: EdgeEffect): Float {
            // Below API 31 the pull distance is always reported as 0.
            if (Build.VERSION.SDK_INT >= 31) {
                return g0.f.b(edgeEffect)
            } else {
                return 0.0f
            }
        }

        @JvmStatic
        fun getDrawable(
            context: Context,
            typedArray: TypedArray,
            index: Int,
        ): Drawable? {
            // Same order as getColorStateList, with mb.m_2.k resolving the resource id.
            if (typedArray.hasValue(index)) {
                val resId: Int = typedArray.getResourceId(index, 0)
                if (resId != 0) {
                    val drawable: Drawable? = mb.m_2.k(context, resId)
                    if (drawable != null) return drawable
                }
            }
            return typedArray.getDrawable(index)
        }

        @JvmStatic
        fun getOrDefaultValue(
            preferences: androidx.datastore.preferences.core.MutablePreferences,
            key: androidx.datastore.preferences.core.Preferences.Key<*>,
            defaultValue: Serializable,
        ): Any {
            var value: Any? = preferences.asMap()[key]
            // Byte arrays are copied so callers cannot change the bytes held by the preferences; a
            // missing key yields defaultValue.
            if (value is ByteArray) {
                value = Arrays.copyOf(value, value.size)
            }
            return value ?: defaultValue
        }

        @JvmStatic
        fun formatMessage(
            template: String,
            vararg args: Any?,
        ): String {
            // The initial capacity leaves about 16 characters per argument on top of the template
            // length.
            val builder: StringBuilder = StringBuilder(args.size * 16 + template.length)
            var i = 0
            var templateStart = 0
            // Each "%s" takes the next argument in order. Unused "%s" stay literal, and leftover
            // arguments are appended in brackets. Examples: ("a %s b %s", 1) gives "a 1 b %s"; ("x
            // %s", 1, 2, 3) gives "x 1 [2, 3]".
            while (i < args.size) {
                val placeholderStart: Int = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) break
                builder.append(template, templateStart, placeholderStart)
                builder.append(safeToString(args[i]))
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)
            if (i < args.size) {
                var prefix: String = " ["
                while (i < args.size) {
                    builder.append(prefix)
                    builder.append(safeToString(args[i]))
                    i++
                    prefix = ", "
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun safeToString(value: Any?): String {
            if (value == null) {
                return "null"
            }
            // Only Exception is caught, so an Error thrown by toString still propagates. A failing
            // toString is logged and replaced with "<Class@hexHash threw ExceptionClass>".
            return try {
                value.toString()
            } catch (t: Exception) {
                val id: String = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                Logger.getLogger("com.google.uploader.shaded.guava.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for " + id, t)
                "<" + id + " threw " + t.javaClass.name + ">"
            }
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            // Collections.singletonList returns an immutable list and accepts a null element.
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val databasePath: File = context.getDatabasePath("androidx.work.workdb")
            // Nothing happens unless the database exists in the ordinary database directory.
            if (databasePath.exists()) {
                y_2.d().a(v2.o_2.a, "Migrating WorkDatabase to the no-backup directory")
                val oldDatabase: File = context.getDatabasePath("androidx.work.workdb")
                val newDatabase = File(Objects.requireNonNull(context.noBackupFilesDir), "androidx.work.workdb")
                val suffixes: Array<String> = v2.o_2.b
                val capacity: Int = b0_2.V(suffixes.size)
                // Each suffix maps the old path plus suffix to the new path plus suffix. b0_2.V
                // gives the map capacity, and results below 16 are raised to 16.
                val paths: MutableMap<File, File> = LinkedHashMap(if (capacity < 16) 16 else capacity)
                for (fileSuffix in suffixes) {
                    paths.put(File(oldDatabase.path + fileSuffix), File(newDatabase.path + fileSuffix))
                }
                // The companion files come first and the main database is added last, so it is
                // moved after its companions.
                val migrationPaths: Map<File, File> =
                    if (paths.isEmpty()) {
                        Collections.singletonMap(oldDatabase, newDatabase)
                    } else {
                        val allPaths: LinkedHashMap<File, File> = LinkedHashMap(paths)
                        allPaths.put(oldDatabase, newDatabase)
                        allPaths
                    }
                // Missing source files are skipped. An existing target is overwritten after a
                // warning, and a failed rename is only logged, with no exception thrown.
                for ((oldFile, newFile) in migrationPaths) {
                    if (oldFile.exists()) {
                        if (newFile.exists()) {
                            y_2.d().g(v2.o_2.a, "Over-writing contents of " + newFile)
                        }
                        val message: String =
                            if (oldFile.renameTo(newFile)) {
                                "Migrated " + oldFile + "to " + newFile
                            } else {
                                "Renaming " + oldFile + " to " + newFile + " failed"
                            }
                        y_2.d().a(v2.o_2.a, message)
                    }
                }
            }
        }

        @JvmStatic
        fun refreshSession() {
            // The repository is fetched once from the FirebaseApp component, and b() runs only
            // when its i flag is true. Any Exception, such as getInstance throwing because no
            // FirebaseApp is initialised, is swallowed.
            try {
                if (sessionRepository == null) {
                    val firebaseApp: FirebaseApp = FirebaseApp.getInstance()
                    val component = firebaseApp.get(t_2::class.java) as c8.i_2
                    sessionRepository = component.o.get() as e1_2
                }
                val repository: e1_2 = sessionRepository!!
                if (repository.i) {
                    repository.b()
                }
            } catch (_: Exception) {
            }
        }

        @JvmStatic
        fun newTypeToken(
            baseType: Class<*>,
            labelKey: String,
        ): od.c_2<*>? {
            // Any other base type yields a new od.c_2. Any itself reaches a1_2.p and returns null.
            if (baseType != Any::class.java) {
                return od.c_2(baseType, labelKey)
            }
            a1_2.p("The base type must not be Any. Consider using a marker interface.")
            return null
        }

        /** The list without its null entries (the interceptors that are not configured). */
        @JvmStatic
        fun notNullInterceptors(list: maps.ListBuilder<Any?>): maps.ListBuilder<Any?> {
            // The result keeps the original order and is sized to the original list, so its
            // capacity can exceed the count kept.
            val result = maps.ListBuilder<Any?>(list.size)
            list.filterNotNullTo(result)
            return result
        }

        /** The value under the key; a missing key throws NoSuchElementException. */
        @JvmStatic
        fun <K, V> getValue(key: K, map: Map<K, V>): V = map.getValue(key)

        @JvmStatic
        fun reportUndeliverable(error: Throwable?) {
            // A null error becomes an NullPointerException. The listed exception types pass
            // through as they are, and every other type is wrapped in mi with a message that
            // includes the original.
            val exception: Throwable =
                if (error == null) {
                    NullPointerException(
                        "onError called with null. Null values are generally not allowed in 2.x operators and sources.",
                    )
                } else if (error !is x8.c_2 && error !is IllegalStateException &&
                    error !is NullPointerException &&
                    error !is IllegalArgumentException && error !is x8.b_2
                ) {
                    mi(
                        "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | " + error,
                        error,
                    )
                } else {
                    error
                }
            exception.printStackTrace()
            val curThread: Thread = Thread.currentThread()
            // The error goes straight to the current thread's uncaught-exception handler and is
            // not rethrown. Without a thread-specific handler, Java falls back to the thread
            // group.
            curThread.uncaughtExceptionHandler.uncaughtException(curThread, exception)
        }
    }

    abstract fun mergeNodes(
        node: n.g_2?,
        next: n.g_2?,
    )

    abstract fun setOwnerThread(
        node: n.g_2?,
        thread: Thread?,
    )

    abstract fun compareAndSetNext(
        future: n.h_2?,
        expect: n.d_2?,
        update: n.d_2?,
    ): Boolean

    abstract fun compareAndSetItem(
        future: n.h_2?,
        expect: Any?,
        update: Any?,
    ): Boolean

    abstract fun compareAndSetHead(
        future: n.h_2?,
        expect: n.g_2?,
        update: n.g_2?,
    ): Boolean

    @Throws(i0_2::class)
    abstract fun decodeBytesToText(
        index: Int,
        size: Int,
        bytes: ByteArray?,
    ): String?

    abstract fun encodeTextToBytes(
        text: String?,
        bytes: ByteArray?,
        offset: Int,
        length: Int,
    ): Int
}

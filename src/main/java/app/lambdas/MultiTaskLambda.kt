/*
 * Packs many unrelated deferred actions into one zero-argument callable. The constructor stores a
 * subject and an integer selector, and invoke casts the subject to the type that selector expects
 * before running the matching branch. Each selector must therefore be paired with a subject of the
 * right type, or invoke throws ClassCastException. Most branches return Unit and exist for their
 * side effects, such as releasing views, updating stores or scheduling tasks. The rest return a
 * computed value, such as a system service, an annotation-argument map or a database helper.
 * Branch 17 creates further instances with selectors 19, 21 and 27 and hands them to callbacks, so
 * those branches run later.
 */
package app.lambdas

import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Rect
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.support.v4.media.session.b_2
import android.telephony.TelephonyManager
import android.view.DisplayCutout
import android.view.View
import android.view.ViewGroup

import mediator.AdNetworkRequestHandler
import notification2.BadgeCounter
import app.billboard.support.BillboardUtils
import ir.dorravo.callbacks.ActionRunner
import billboard.ComponentContainerImpl
import kotlinx.coroutines.DisposableHandle as OnAdCallback
import app.device.DeviceDataProvider as DeviceIdProvider
import app.device2.PermissionUtils
import app.device2.SystemInfoProvider
import app.di.InstanceHolder
import app.dispatch.DragHelperCallback
import app.dispatch.MultiHolder
import app.dispatch.TaskRouter
import json.poly.TaskExecutor as EventChannel
import app.inapp.InAppMessageView
import app.install2.PackageInfoHelper
import app.logging.AppLogger
import app.logging.Tag
import app.mediation.DependencyContainer as CoreComponentImpl
import app.mediation.EventCounters
import app.mediation.ExecutorHelpers
import app.mediation.MoshiPreferenceStore
import app.mediation.PersistentMap
import app.mediation.ReadyCallback
import app.referrer2.InstallReferrerClient2
import app.rx2.FilterChain
import app.tasks.TaskHandle
import app.time.DurationFormatter
import app.util3.SdkHelper
import closures.DatabaseRef
import closures.OpenHelper
import closures.OpenHelperSpec
import com.google.firebase.messaging.a0_2
import ir.tapsell.mediation.MediatorInitializer
import ir.tapsell.mediation.proxy.ProxyData
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.SdkDispatcher
import ir.tapsell.sdk.q0_2
import mediator.AdEventDispatcher
import mediator.AdListenerAdapter
import mediator.AdNetworkSetup
import mediator.AdNetworkStateManager
import mediator.AdapterInitializerState
import mediator.AvailableAdNetworksReporter
import mediator.MediationReportsStorage
import mediator.MediatorProxySelector
import mediator.NewAdFillListener
import mediator.ReportAction
import mediator.RequestResultReporter
import mediator.StateMaps
import mediator.TaskType
import mediator.TokenHolder
import mediator.WaterfallManager
import scheduler.TaskScheduler
import storage.AdCallbackAdapter
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import reflectcompat.d
import reflectcompat.a
import reflectcompat.b
import reflectcompat.binaryClasses
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.ErrorUtils
import reflectcompat.listOfNonEmptyScopes
import kotlin.Function0
import kotlin.jvm.internal.Lambda

import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.util.ArrayList
import java.util.Collections
import java.util.Objects

/**
 * Runs one of several deferred actions on [subject], chosen by [selector].
 */
public class MultiTaskLambda(
    @JvmField val subject: Any?,
    @JvmField val selector: Int
) : Function0<Any?>, Lambda<Any?>(0) {
    /**
     * Dispatches on selector. Any value outside 0 to 28 falls into the last branch, which treats
     * the subject as a TaskHandle and clears its pending field.
     */
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val contentResolver = (subject as DeviceIdProvider).context.contentResolver
                // Reads the android_id secure setting through the provider's context. The branch
                // returns whatever b_2.z gives for that string.
                val androidId = Settings.Secure.getString(contentResolver, "android_id")
                return b_2.z(androidId)
            }
            1 -> {
                val settings = subject as Jsr305Settings
                // Builds the settings as text: the global level's description comes first. An
                // entry combining the migration level's description with the under-migration: text
                // follows only when a migration level is set. Then there is one @annotation:level
                // entry per user-defined override. For example, one override and no migration
                // level give two entries.
                return buildList(10) {
                    add(settings.globalLevel.description)
                    val migrationLevel = settings.migrationLevel
                    if (migrationLevel != null) {
                        add(kotlin.jvm.internal.j_2.d(migrationLevel.description, "under-migration:"))
                    }
                    for ((key, value) in settings.userDefinedLevelForSpecificAnnotation) {
                        add("@" + key + ":" + value.description)
                    }
                }.toTypedArray()
            }
            2 -> {
                val file = subject as File
                // Removes the file's absolute path from the shared activeFiles collection while
                // holding AdCallbackAdapter.lock. This serialises the removal with any other block
                // synchronized on that lock.
                synchronized(AdCallbackAdapter.lock) {
                    AdCallbackAdapter.activeFiles.remove(file.absolutePath)
                }
                return Unit
            }
            3 -> {
                (subject as OnAdCallback).dispose()
                return Unit
            }
            4 -> {
                val counter = subject as BadgeCounter
                val currentTimeMillis = System.currentTimeMillis()
                // The first entry of BadgeCounter.properties selects which stored value receives
                // the current wall-clock time in milliseconds.
                val property = BadgeCounter.properties[0]
                SdkHelper.setValue(counter.store, property, currentTimeMillis)
                return Unit
            }
            5 -> {
                // The nullable cast lets a missing location service come back as null instead of
                // throwing.
                return (subject as SystemInfoProvider).context.getSystemService("location") as LocationManager?
            }
            6 -> {
                // When the retention argument maps to null, the result is an empty map. Otherwise
                // it is a one-entry map keyed by the retention annotation value name.
                val mapJavaRetentionArgument = JavaAnnotationTargetMapper.INSTANCE.`mapJavaRetentionArgument$descriptors_jvm`((subject as JavaRetentionAnnotationDescriptor).d)
                if (mapJavaRetentionArgument != null) {
                    return Collections.singletonMap(JavaAnnotationMapper.INSTANCE.`getRETENTION_ANNOTATION_VALUE$descriptors_jvm`(), mapJavaRetentionArgument)
                }
                return emptyMap<Any?, Any?>()
            }
            7 -> {
                // An array argument contributes all of its elements, and a single enum argument is
                // wrapped in a one-element list. Any other argument kind gives null, which leads
                // to the empty map below.
                val mapJavaTargetArguments = when (val javaTargetAnnotationValue = (subject as JavaTargetAnnotationDescriptor).d) {
                    is JavaArrayAnnotationArgument -> JavaAnnotationTargetMapper.INSTANCE.`mapJavaTargetArguments$descriptors_jvm`(javaTargetAnnotationValue.getElements())
                    is JavaEnumValueAnnotationArgument -> JavaAnnotationTargetMapper.INSTANCE.`mapJavaTargetArguments$descriptors_jvm`(listOf(javaTargetAnnotationValue))
                    else -> null
                }
                if (mapJavaTargetArguments != null) {
                    return Collections.singletonMap(JavaAnnotationMapper.INSTANCE.`getTARGET_ANNOTATION_ALLOWED_TARGETS$descriptors_jvm`(), mapJavaTargetArguments)
                }
                return emptyMap<Any?, Any?>()
            }
            8 -> {
                (subject as TapsellBannerView).destroy()
                return Unit
            }
            9 -> {
                val it = subject as OpenHelperSpec
                val context = it.context
                val str = it.name
                // The no-backup directory is used only when a name is given and the spec asks for
                // it. Otherwise the name is passed unchanged, so a null name stays null.
                val helper: SQLiteOpenHelper = if (str != null && it.useNoBackupDirectory) {
                    val noBackupFilesDir = context.getNoBackupFilesDir()
                    // requireNonNull throws NullPointerException if the no-backup directory is
                    // null, instead of building a path from a null parent.
                    val absolutePath = File(Objects.requireNonNull(noBackupFilesDir), str).absolutePath
                    OpenHelper(context, absolutePath, DatabaseRef(), it.callback, it.allowDataLossOnRecovery)
                } else {
                    OpenHelper(context, it.name, DatabaseRef(), it.callback, it.allowDataLossOnRecovery)
                }
                // Write-ahead logging is set from the spec's flag after construction, on whichever
                // helper was built.
                helper.setWriteAheadLoggingEnabled(it.writeAheadLoggingEnabled)
                return helper
            }
            10 -> {
                val messageView = subject as InAppMessageView
                val activity = messageView.activity
                val rect = Rect()
                // The visible display frame is compared with the content view's bounds. Top is the
                // frame top minus the view top, and bottom is the view bottom minus the frame
                // bottom.
                activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                val view = activity.window.findViewById<View>(android.R.id.content)!!
                // Pixel distances are converted to dp by dividing by the system density. For
                // example, a frame top of 72 px, a view top of 0 and a density of 3.0 give 24.
                val top = (rect.top - view.top) / Resources.getSystem().displayMetrics.density
                val bottom = (view.bottom - rect.bottom) / Resources.getSystem().displayMetrics.density
                val right: Float
                val left: Float
                // Display cutout insets are only taken into account on API 29 and above
                val cutout: DisplayCutout? = if (Build.VERSION.SDK_INT >= 29) activity.windowManager.defaultDisplay.cutout else null
                // Without a cutout, or below API 29, the left and right insets are zero.
                if (cutout != null) {
                    right = cutout.safeInsetRight / Resources.getSystem().displayMetrics.density
                    left = cutout.safeInsetLeft / Resources.getSystem().displayMetrics.density
                } else {
                    right = 0.0f
                    left = 0.0f
                }
                // Each inset passes through b_2.w before being formatted with %d. The resulting
                // object text becomes the argument of a setSafeAreaInsets call.
                val insets = String.format(
                    "{\n   top: %d,\n   bottom: %d,\n   right: %d,\n   left: %d,\n}",
                    b_2.w(top), b_2.w(bottom), b_2.w(right), b_2.w(left)
                )
                val script = String.format("setSafeAreaInsets(%s)", insets)
                // The script runs only when the message view has a WebView. With none, the call is
                // skipped and the branch still returns Unit.
                messageView.webView?.evaluateJavascript(script, null)
                return Unit
            }
            11 -> {
                val filterChain = subject as FilterChain
                val pendingValue = filterChain.pendingValue
                // The pending value is forwarded to the onNext handler only when one exists. A
                // null value leaves the chain untouched.
                if (pendingValue != null) {
                    filterChain.onComplete.onNext.invoke(pendingValue)
                    return Unit
                }
                return Unit
            }
            12 -> {
                val packageScope = subject as JvmPackageScope
                val scopes = ArrayList<MemberScope>()
                // For each value in the binaryClasses map of packageScope.b, the resolver is asked
                // for a package-part scope. Null results are dropped. The collected list then goes
                // through listOfNonEmptyScopes and is returned as an array.
                for (binaryClass in packageScope.b.binaryClasses.values) {
                    val scope = packageScope.a.components.deserializedDescriptorResolver
                        .createKotlinPackagePartScope(packageScope.b, binaryClass)
                    if (scope != null) {
                        scopes.add(scope)
                    }
                }
                return listOfNonEmptyScopes(scopes).toTypedArray()
            }
            13 -> {
                val file = (subject as ActionRunner).invoke() as File
                // Only a file whose extension is exactly preferences_pb is returned, as its
                // absolute form. Any other extension is passed to okhttp3.a_2.h with a message
                // naming the mismatch. If that call returns, the branch yields null.
                val absoluteFile = if (file.extension == "preferences_pb") file.absoluteFile else {
                    okhttp3.a_2.h(file, "File extension for file: ", " does not match required extension for Preferences file: preferences_pb")
                    null
                }
                return absoluteFile
            }
            14 -> {
                // Produces an error type whose message embeds the eraser's string form, standing
                // in for an upper bound that could not be computed.
                return ErrorUtils.createErrorType("Can't compute erased upper bound of type parameter `" + (subject as TypeParameterUpperBoundEraser) + "`")
            }
            15 -> {
                val referrerClient = subject as InstallReferrerClient2
                // The listener fires only while no referrer bundle is stored. Once a bundle
                // exists, the branch does nothing.
                if (referrerClient.referrerBundle == null) {
                    referrerClient.listener.invoke()
                    return Unit
                }
                return Unit
            }
            16 -> {
                // Sends one urgent log entry tagged Mediator and Adapter. Its extra lists the keys
                // of the state manager's adapter results under the Available Adapters label.
                val entry = AppLogger.instance.newEntry()
                entry.message = "Adapter registration completed"
                entry.addTags(arrayOf(Tag("Mediator"), Tag("Adapter")))
                entry.putExtra((subject as AdNetworkStateManager).adapterResults.keys, "Available Adapters")
                entry.urgent = true
                entry.send()
                return Unit
            }
            17 -> {
                val mediatorInitializer = subject as MediatorInitializer
                // The shared proxy selector is created on first use, from the core component's
                // preference store.
                if (InstanceHolder.proxySelector == null) {
                    InstanceHolder.proxySelector = MediatorProxySelector((DurationFormatter.coreComponent as CoreComponentImpl).preferenceStore())
                }
                val mediatorProxySelector = InstanceHolder.proxySelector!!
                val config = mediatorProxySelector.config
                (config.listeners as ReadyCallback).whenReady(MultiTaskLambda(mediatorProxySelector, 19))
                // The JVM default proxy selector is replaced only when proxyEnabled is true and at
                // least one proxy is loaded. The previous default is saved on the selector first.
                // Any exception is logged so the rest of initialization still runs.
                if (config.getBoolean("proxyEnabled", false) && !mediatorProxySelector.proxies.isEmpty()) {
                    try {
                        val default = ProxySelector.getDefault()
                        mediatorProxySelector.defaultSelector = default
                        AppLogger.instance.log(
                            "Proxy",
                            "Setting proxy selector.",
                            Pair("HasDefault", default != null),
                            Pair("Proxies", mediatorProxySelector.proxies.toString())
                        )
                        ProxySelector.setDefault(mediatorProxySelector)
                    } catch (e: Exception) {
                        AppLogger.instance.error("Proxy", "Error trying to set default proxy selector", e)
                    }
                }
                // The reports storage is built once, from the Sentry reporter, the report manager
                // and the proxy selector. It is then added to the Sentry client's items.
                if (PermissionUtils.reportsStorage == null) {
                    val sentryReporter = (DurationFormatter.sentryComponents as app.sentry.SentryComponents).settingsProvider.get() as ir.tapsell.mediation.sentry.SentryReporter
                    val reportManager = DragHelperCallback.getReportManager()
                    if (InstanceHolder.proxySelector == null) {
                        InstanceHolder.proxySelector = MediatorProxySelector((DurationFormatter.coreComponent as CoreComponentImpl).preferenceStore())
                    }
                    PermissionUtils.reportsStorage = MediationReportsStorage(sentryReporter, reportManager, InstanceHolder.proxySelector!!)
                }
                val mediationReportsStorage = PermissionUtils.reportsStorage!! as MediationReportsStorage
                mediationReportsStorage.sentry.sentryClient.items.add(mediationReportsStorage)
                val adNetworkSetup = InstanceHolder.adNetworkSetup()
                val activeNetworks = adNetworkSetup.enabledAdNetworks
                // Enabled networks are applied only when the set is non-empty.
                if (!activeNetworks.isEmpty()) {
                    adNetworkSetup.applyEnabledAdNetworks(activeNetworks)
                }
                // Later changes to the verifyCounts values run selector 21 on the setup and
                // selector 27 on the SDK component.
                adNetworkSetup.settings.verifyCounts.addListener(MultiTaskLambda(adNetworkSetup, 21))
                val sdkComponent = SdkHelper.getSdkComponent()
                (sdkComponent.second as EventCounters).verifyCounts.addListener(MultiTaskLambda(sdkComponent, 27))
                // The fill listener holder is built along a chain of lazily created singletons: a
                // WaterfallManager in q0_2.n, a StateMaps wrapping it in b_2.g, and a MultiHolder
                // wrapping that. Each link is created only while still null.
                if (BillboardUtils.fillListenerHolder == null) {
                    if (b_2.g == null) {
                        if (q0_2.n == null) {
                            q0_2.n = WaterfallManager()
                        }
                        b_2.g = StateMaps(q0_2.n!!)
                    }
                    BillboardUtils.fillListenerHolder = MultiHolder(b_2.g!! as StateMaps)
                }
                val fillListenerHolder = BillboardUtils.fillListenerHolder!! as MultiHolder
                BillboardUtils.subscribe((fillListenerHolder.first as StateMaps).parent.fillEvents as app.rx2.PassthroughSubject<ir.tapsell.mediation.ad.AdFillInfo>, NewAdFillListener(fillListenerHolder))
                val reportManager = DragHelperCallback.getReportManager()
                val stateMaps = reportManager.clock
                val reportConfig = reportManager.limits
                val trigger = reportManager.reportSubject
                // The report interval comes from mediationReportInterval, with a 15 from
                // DurationFormatter.toDuration as the fallback. The trigger's prefetch comes from
                // mediationReportBulkCount, read with 10 as the other argument.
                val interval = reportConfig.getDuration("mediationReportInterval", DurationFormatter.toDuration(15L))
                // The stop setting is placed on the trigger before any subscription. Then four
                // ReportAction subscribers with codes 0 to 3 are attached: two to the trigger, one
                // to request events and one to result events.
                trigger.onStop = a0_2(interval, 7)
                BillboardUtils.subscribe(trigger, ReportAction(reportManager, 0))
                trigger.prefetch = reportConfig.getInt(10, "mediationReportBulkCount")
                BillboardUtils.subscribe(trigger, ReportAction(reportManager, 1))
                BillboardUtils.subscribe(stateMaps.parent.requestEvents, ReportAction(reportManager, 2))
                BillboardUtils.subscribe(stateMaps.parent.resultEvents, ReportAction(reportManager, 3))
                // Reports already pending schedule a mediationReport task at once, rather than
                // waiting for the trigger.
                if (!reportManager.pendingReports.isEmpty()) {
                    reportManager.reportAdapterFactory.schedule(TaskType.mediationReport)
                }
                // Registers an available-networks reporter for this initializer on the channel
                // held in q0_2.m. The holder is created on first use.
                if (q0_2.m == null) {
                    q0_2.m = MultiHolder()
                }
                val channelHolder = q0_2.m!! as MultiHolder
                (channelHolder.first as EventChannel).register(AvailableAdNetworksReporter(mediatorInitializer))
                return Unit
            }
            18 -> {
                // The safe cast returns null instead of throwing when the service is missing or of
                // another type.
                return ((subject as SdkDispatcher).secondary as Context).getSystemService("connectivity") as? ConnectivityManager
            }
            19 -> {
                val mediatorProxySelector = subject as MediatorProxySelector
                // The current proxy and the proxy list both come from b_2.E applied to the config.
                // Each ProxyData becomes an HTTP proxy at its host and port, replacing the
                // previous list. Proxied host suffixes are recomputed afterwards.
                mediatorProxySelector.currentProxy = b_2.E(mediatorProxySelector.config)
                val mediatorProxies: Iterable<ProxyData> = b_2.E(mediatorProxySelector.config)
                mediatorProxySelector.proxies = mediatorProxies.mapTo(ArrayList()) { data ->
                    Proxy(Proxy.Type.HTTP, InetSocketAddress(data.host, data.port))
                }
                mediatorProxySelector.proxiedHostSuffixes = mediatorProxySelector.getProxiedHosts()
                return Unit
            }
            20 -> {
                val listenerAdapter = subject as AdListenerAdapter
                // The event dispatch for the adapter's network and placement is handed to the
                // computation executor rather than run on the calling thread.
                ExecutorHelpers.executeComputation(AdEventDispatcher(listenerAdapter.adNetwork, listenerAdapter.placementId, 10))
                return Unit
            }
            21 -> {
                val adNetworkSetup = subject as AdNetworkSetup
                // Schedules the adNetworksConfig task unless the app status derived from the cache
                // config is disabled.
                if (!DragHelperCallback.getAppStatus(adNetworkSetup.cacheConfig).isDisabled()) {
                    adNetworkSetup.adStateStore.schedule(TaskType.adNetworksConfig)
                    return Unit
                }
                return Unit
            }
            22 -> {
                val pendingRequests = subject as AdNetworkRequestHandler
                // Each pending id is added to the a_4 list and reported with a Tapsell timeout
                // error. With no ids, nothing happens.
                for (id in pendingRequests.ids) {
                    (pendingRequests.a_4 as ArrayList<String>).add(id)
                    pendingRequests.reportError(id, "Tapsell timeout")
                }
                return Unit
            }
            23 -> {
                // Reports the inactive-app request failure for the token holder on the computation
                // executor.
                ExecutorHelpers.executeComputation(RequestResultReporter(subject as TokenHolder, "Failed to request ad. App is inactive.", 0))
                return Unit
            }
            24 -> {
                (subject as ViewGroup).removeAllViews()
                return Unit
            }
            25 -> {
                // Uses the application context of the router's target. The safe cast gives null
                // when the service is not a TelephonyManager.
                return ((subject as TaskRouter).target as Context).applicationContext.getSystemService("phone") as? TelephonyManager
            }
            26 -> {
                // Returns whether the package helper reports an install from the Play Store.
                return ((subject as a0_2).d as PackageInfoHelper).isInstalledFromPlayStore()
            }
            27 -> {
                // Kotlin's or does not short-circuit, so the disabled status and the map emptiness
                // are both evaluated every time.
                val componentContainer = subject as ComponentContainerImpl
                // Schedule only when enabled and nothing is registered yet
                if (!(DragHelperCallback.getAppStatus(componentContainer.sixth as MoshiPreferenceStore).isDisabled() or !(componentContainer.seventh as PersistentMap).isEmpty())) {
                    (componentContainer.fourth as TaskScheduler).schedule(TaskType.providerInitializer)
                }
                return Unit
            }
            // Marks adapter initialization as failed with the Tapsell timeout reason.
            28 -> {
                (subject as AdapterInitializerState).onInitializationFailed("Tapsell timeout")
                return Unit
            }
            else -> {
                (subject as TaskHandle).pending = null
                return Unit
            }
        }
    }
}

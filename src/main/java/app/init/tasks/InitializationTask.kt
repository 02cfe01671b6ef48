/*
 * Runs one of many unrelated jobs from a single no-argument function object: the constructor fixes
 * a target object and a numeric task id, and invoke casts the target to the type that id expects
 * and runs the matching branch. The jobs cover trusted-time clock setup and periodic NTP
 * synchronisation, SDK core start-up with identifier collection and fetch scheduling, and
 * analytics and attribution listener registration. Some branches create new instances of this
 * class as follow-up work: id 0 schedules id 1 on the clock engine, and id 15 registers ids 12 and
 * 14 as change listeners. Any id not listed falls to a final branch that compiles a database
 * statement.
 */
package app.init.tasks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import androidx.work.impl.WorkDatabase
import appinfo.AppInfo
import appset.AppSetClientFactory
import callbacks.IntListenerCall
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.internal.measurement.w9_2
import com.google.android.gms.tasks.Task
import trustedtime.ContextContinuation
import failurecallbacks.ThrowableCallback
import diagnostics.ErrorReporter as ComponentErrors
import failures.Failures
import app.install2.AdvertisingIdInfo
import initialization.InitComponent
import ir.dorravo.UserIdListenerAdapter
import ir.dorravo.UserIdProvider_Provider
import ir.dorravo.analytics.SessionIdListener
import ir.dorravo.analytics.SessionIdListenerAdapter
import ir.dorravo.analytics.SessionNumberListener
import ir.dorravo.analytics.SessionNumberListenerAdapter
import ir.dorravo.analytics.UserAttributesHolder
import ir.dorravo.analytics.UserAttributesHolder_Provider
import ir.dorravo.analytics.di.Session_Provider
import ir.dorravo.analytics.messaging.User
import ir.dorravo.attribution.AttributionListener
import ir.dorravo.attribution.AttributionManager
import ir.dorravo.attribution.AttributionManager_Provider
import ir.dorravo.attribution.DeeplinkLauncher
import ir.dorravo.attribution.DeeplinkLauncher_Provider
import ir.dorravo.attribution.DeeplinkListener
import ir.dorravo.referrer.ReferrerData
import ir.tapsell.mediation.clock.Clock
import ir.tapsell.mediation.clock.ClockConfig
import ir.tapsell.mediation.clock.ClockInitializer
import ir.tapsell.mediation.clock.internal.ClockComponent
import ir.tapsell.mediation.clock.internal.ClockEngine
import ir.tapsell.mediation.clock.internal.ClockSettings
import ir.tapsell.mediation.clock.internal.SyncState
import ir.tapsell.mediation.clock.internal.ntp.NTPSyncException
import ir.tapsell.mediation.clock.internal.ntp.NtpClient
import ir.tapsell.mediation.core.CoreInitializer
import ir.tapsell.mediation.core.moshi.MoshiHolder as MoshiWrapper
import app.dispatch.MultiHolder
import app.mediation.SettingsStore as StorageProvider
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import metrixanalytics.AnalyticsComponent
import metrixapi.CoreApi
import metrixattribution.AttributionComponent
import metrixcore.CoreComponent
import metrixcore.ComponentLookup
import config.ComponentLocator as MetrixComponents
import app.metrix.logging.Logger
import app.metrix.logging.MetrixLogger
import app.model.Gender
import offsets.OffsetStore
import pending.PendingValue
import reflectcompat.f
import app.reflect.TypeUtils as TypeFactory
import sdkcore.AdvertisingIdInterface
import sdkcore.AppSetId
import sdkcore.BlockingServiceConnection
import app.mediation.PersistentMap as ConfigMap
import app.mediation.ImpressionTracker as ConfigStore
import sdkcore.ExecutorPool
import sdkcore.GmsVersion
import app.mediation.WorkManagerInitAction as InitCheckCallback
import sdkcore.InitComponentImpl
import events.ListenerRegistry
import app.mediation.SettingsStore as MoshiHolder
import app.mediation.ServiceContainer as TapsellConfigProvider
import app.mediation.TaskRunner
import mediator.TaskType
import app.mediation.ServiceHolder as WorkerManagerInitChecker
import ir.dorravo.callbacks.ActionRunner as ListenerCall
import shared.ResultCallback
import com.google.android.gms.tasks.Tasks as TaskAwaiter
import scheduler.TaskScheduler
import threads.UiThread as Threads
import tickers.TickerSource
import app.time.Durations
import trustedtime.ClientContinuation
import trustedtime.DirectExecutor
import trustedtime.TrustedTimeLoader
import work.HolderCallback
import billboard.BackgroundTaskSpec as PeriodicWorkConfigurer

/**
 * Runs the work selected by [taskId] on [target].
 */
class InitializationTask(@JvmField val target: Any?, @JvmField val taskId: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Registers the target as a user-id listener only when the core component can be found; a
     * missing component is reported unless MetrixComponents.suppressErrors is set, and nothing is
     * subscribed without it. Always returns Unit, which task 28 passes on.
     */
    private fun setUserIdListener(): Any {
        val component = MetrixComponents.get(CoreComponent::class.java) as CoreComponent?
        if (component == null && !MetrixComponents.suppressErrors) {
            ComponentErrors.report(
                "Unable to obtain the Metrix core component. This probably means Metrix initialization has failed.",
                "Metrix", "Setting userId listener failed"
            )
        }
        if (component != null) {
            // UserIdProvider_Provider.get() may return null, in which case the call does nothing
            // more.
            val provider = UserIdProvider_Provider.get()
            if (provider != null) {
                val listener = target as androidx.media3.common.j_2
                val listeners = provider.listeners
                val adapter = UserIdListenerAdapter(listener, provider, 0)
                listeners.changes.subscribe(adapter)
            }
        }
        return Unit
    }

    /**
     * Selects the branch by taskId; each branch casts target to the type it needs, so a target of
     * the wrong type makes the cast throw ClassCastException. Branches that only act return Unit,
     * builder branches return the built object, and null follows a call to a failure helper.
     */
    override fun invoke(): Any? {
        return when (taskId) {

            0 -> {
                val clock = (target as ClockInitializer).clock
                val engine = (clock.lazyComponent.value as ClockComponent).engine
                // A STOPPED engine means the service was shut down; any other state continues
                // setup. Periodic sync is only scheduled when no sync is running, so a call made
                // while the state is SYNCING skips scheduling but still sets up the trusted-time
                // client.
                if (engine.state.get() != SyncState.STOPPED) {
                    if (engine.state.get() != SyncState.SYNCING) {
                        // Task 1 is run on the engine every hour on the CPU executor pool; each
                        // run walks the server list until one server succeeds.
                        val interval = Durations.hours(1L)
                        val syncTask = InitializationTask(engine, 1)
                        ExecutorPool.cpu.runEvery(interval, syncTask)
                    }
                    val contextHolder = clock.contextHolder
                    val googleAvailability = GoogleApiAvailability.getInstance()
                    val context = contextHolder.context as Context
                    // Status 0 is the success code of GoogleApiAvailability; any other value skips
                    // the trusted-time client and logs the error string for that status.
                    val availabilityStatus = googleAvailability.isGooglePlayServicesAvailable(context)
                    if (availabilityStatus != 0) {
                        Logger.instance.error(
                            "Clock",
                            "trusted-time client initialization skipped because gms is not available.",
                            "info" to googleAvailability.getErrorString(availabilityStatus)
                        )
                    } else {
                        // Installed services older than the fixed minimum version are also
                        // skipped; the log repeats the availability status, which is the success
                        // code at this point.
                        val apkVersion = googleAvailability.getApkVersion(context)
                        if (apkVersion < 242335031) {
                            Logger.instance.error(
                                "Clock",
                                "trusted-time client initialization skipped because gms out-dated!",
                                "version" to apkVersion,
                                "info" to googleAvailability.getErrorString(availabilityStatus)
                            )
                        } else {
                            // A new loader is made on each run of this branch, so the
                            // once-per-loader client task below is created again every time task 0
                            // runs.
                            val loader = TrustedTimeLoader(context)
                            val applicationContext = context.applicationContext
                            // The client task is created once per loader
                            val clientTask = synchronized(loader.lock) {
                                // The null check and the assignment both happen under loader.lock,
                                // so concurrent callers on the same loader share one task instead
                                // of each creating a client.
                                if (loader.task == null) {
                                    loader.task = loader.clientFactory.create(loader.context)
                                        .continueWithTask(DirectExecutor.INSTANCE, ClientContinuation(3))
                                }
                                loader.task
                            }
                            // The application context step is chained after the client task; its
                            // success is delivered to a HolderCallback over the clock's
                            // contextHolder, and failures go to a separate listener.
                            val task = clientTask.continueWithTask(
                                DirectExecutor.INSTANCE,
                                ContextContinuation(applicationContext, 2)
                            )
                            val successCallback = HolderCallback(contextHolder, 24)
                            task.addOnSuccessListener(androidx.media3.common.j_2(successCallback, 14))
                                .addOnFailureListener(w9_2(25))
                        }
                    }
                    Unit
                } else {
                    // After shutdown this raises an illegal-state failure; null is the branch
                    // value only if that helper returns.
                    Failures.raiseIllegalState("Service already shutdown")
                    null
                }
            }

            1 -> {
                val engine = target as ClockEngine
                val state = engine.state
                val maxResponseTime = engine.maxResponseTime
                val lastSyncTime = engine.lastSyncTime
                // A stopped engine refuses to sync; the state is read before any server is tried.
                if (state.get() == SyncState.STOPPED) {
                    Failures.raiseIllegalState("Service already shutdown")
                    return null
                }
                // Servers are tried in order until one of them synchronizes successfully
                for (server in engine.servers as List<String>) {
                    // getAndSet claims the SYNCING state atomically; when the previous value was
                    // already SYNCING another run holds it, and this server is passed over without
                    // sending a request.
                    if (state.getAndSet(SyncState.SYNCING) == SyncState.SYNCING) continue
                    val startTime = SystemClock.elapsedRealtime()
                    val logger = Logger.instance
                    logger.debug("Clock", "Start time synchronization: $server")
                    try {
                        // The request uses the engine ticker; the result carries the server time,
                        // a correction and the elapsed-realtime stamp of the response.
                        val result = engine.ntpClient.requestTime(server, engine.ticker)
                        val ntpTime = result.ntpTime + result.correction
                        // The corrected server time is moved forward by the time elapsed since the
                        // response, and a negative sum is rejected. Example: ntpTime 1000,
                        // correction -5000 and 200 ms since the response give -3800, so this
                        // server throws and the next is tried.
                        if (SystemClock.elapsedRealtime() - result.responseElapsedRealtime + ntpTime < 0L) {
                            throw NTPSyncException(
                                "Invalid time " +
                                    (SystemClock.elapsedRealtime() - result.responseElapsedRealtime + (result.ntpTime + result.correction)) +
                                    " received from " + server
                            )
                        }
                        // Latency covers the whole request from startTime, so a slow response is
                        // rejected even when its time is valid; for example 1500 ms against a 1000
                        // ms limit throws.
                        val latency = SystemClock.elapsedRealtime() - startTime
                        if (latency > maxResponseTime) {
                            throw NTPSyncException(
                                "Ignoring response from $server because the network latency ($latency ms) is longer than the required value ($maxResponseTime ms"
                            )
                        }
                        // Only a response that passes both checks updates the stored offset.
                        engine.offsetStore.update(result)
                        logger.debug(
                            "Clock",
                            "Time was synchronized successfully",
                            "responseTime" to latency.toString()
                        )
                    } catch (throwable: Throwable) {
                        // The failure is handed to TaskRunner together with the server name; the
                        // finally block puts the state back to IDLE and stamps lastSyncTime even
                        // if that hand-off throws, so the next server can claim SYNCING.
                        try {
                            TaskRunner.execute(ThrowableCallback(throwable, 18, server))
                        } finally {
                            state.set(SyncState.IDLE)
                            lastSyncTime.set(SystemClock.elapsedRealtime())
                        }
                        continue
                    }
                    // After a success the state is released and the loop stops, so later servers
                    // are not queried.
                    state.set(SyncState.IDLE)
                    lastSyncTime.set(SystemClock.elapsedRealtime())
                    break
                }
                // When each tried server fails, the branch still returns Unit, with the state IDLE
                // and lastSyncTime set by the last attempt.
                Unit
            }

            2 -> {
                // Builds the clock component from the Clock's dependencies: the second entry is
                // the settings store behind the offset store, and the third holds clock settings
                // whose config pairs a Moshi wrapper with a config map.
                val dependencies = (target as Clock).dependencies
                val ticker = TickerSource(20)
                val ntpClient = NtpClient()
                val storageProvider = dependencies.second as StorageProvider
                val offsetStore = OffsetStore(storageProvider, ticker)
                val config = (dependencies.third as ClockSettings).config
                val moshiWrapper = config.first as MoshiWrapper
                // The clock entry is turned into JSON with a generic Map adapter and parsed back
                // as ClockConfigModel; any exception inside runCatching, including a failed cast,
                // yields null instead of failing the build.
                val model = runCatching {
                    val clockConfig = (config.second as ConfigMap).get("clock")
                    val map = clockConfig as? Map<*, *>
                    val json = moshiWrapper.moshi.adapter(Map::class.java).toJson(map)
                    moshiWrapper.moshi.adapter(ClockConfig.ClockConfigModel::class.java).fromJson(json)
                }.getOrNull()
                // A null model, a null host list and an empty list all fall back to the built-in
                // public NTP host list.
                var servers = model?.ntpHosts ?: emptyList()
                if (servers.isEmpty()) {
                    servers = listOf(
                        "ntp.iranet.ir", "ntp.day.ir", "ir.pool.ntp.org", "0.ir.pool.ntp.org",
                        "1.ir.pool.ntp.org", "2.ir.pool.ntp.org", "0.pool.ntp.org", "1.pool.ntp.org",
                        "2.pool.ntp.org", "3.pool.ntp.org", "time.apple.com", "time.google.com"
                    )
                }
                // Only the host list comes from config; timeout, maximum response time, sync
                // interval and retry delay are always the ClockSettings defaults.
                val engine = ClockEngine(
                    ntpClient,
                    ticker,
                    offsetStore,
                    servers,
                    ClockSettings.DEFAULT_TIMEOUT,
                    ClockSettings.DEFAULT_MAX_RESPONSE_TIME,
                    ClockSettings.DEFAULT_SYNC_INTERVAL,
                    ClockSettings.DEFAULT_RETRY_DELAY
                )
                // The same ticker instance is shared by the offset store, the engine and the
                // component, so all three read one time source.
                ClockComponent(engine, ticker)
            }

            3 -> {
                // The value in builtIns.f is invoked and its result returned as the settings, then
                // the field is cleared, so a second run on the same instance reaches the error
                // branch.
                val builtIns = target as JvmBuiltIns
                val computation = builtIns.f
                if (computation != null) {
                    val settings = computation.invoke() as JvmBuiltIns.Settings
                    builtIns.f = null
                    settings
                } else {
                    Failures.raiseError("JvmBuiltins instance has not been initialized properly")
                    null
                }
            }

            // Returns the target itself; the cast throws when the target is not an ArrayList.
            4 -> target as ArrayList<*>

            8 -> {
                // Passes the pending value to its owner's callback only when one is present; a
                // null value is dropped and the branch still returns Unit.
                val pending = target as PendingValue
                val value = pending.value
                if (value != null) {
                    pending.owner.callback.invoke(value)
                }
                Unit
            }

            // Returns the CoreApi entry from the target's component lookup as stored there.
            10 -> (target as ComponentLookup).components.get(CoreApi::class.java)

            11 -> {
                // Logs completion, then marks the initialization step of the lifecycle complete;
                // the target must be the InitComponentImpl implementation for the second cast to
                // pass.
                Logger.instance.info("Initialization", "Tapsell initialization completed")
                (target as InitComponent as InitComponentImpl).lifecycle().initialization.complete()
                Unit
            }

            12 -> {
                val configProvider = target as TapsellConfigProvider
                val userIdProvider = configProvider.userIdProvider
                val storedId = userIdProvider.storage.userIdPreference.get() as String
                val userId = if (storedId.length <= 0) null else storedId
                val configuredId = userIdProvider.config.getString("userId", "")
                // Both ids are normalised so an empty string means none. Example: stored "" and
                // configured "" compare null with null and nothing happens; stored "u1" with
                // configured "" differ, so a config fetch is enqueued.
                if (userId != (if (configuredId.length > 0) configuredId else null)) {
                    configProvider.scheduler.enqueue(TaskType.CONFIG_FETCH)
                }
                Unit
            }

            // Builds a Moshi adapter for Map<String, Long>; the Long type argument uses the boxed
            // class because map values are objects.
            13 -> (target as MoshiHolder).moshi.adapter<Map<String, Long>>(
                TypeFactory.parameterized(Map::class.java, String::class.java, Long::class.javaObjectType)
            )

            14 -> {
                val userIdProvider = target as app.userid.UserIdProvider
                val config = userIdProvider.config
                // Updates default to enabled, and the interval to one day when the config has no
                // value; disabling cancels the named periodic job instead of scheduling one.
                val enabled = config.getBoolean("userIdUpdateEnabled", true)
                val scheduler = userIdProvider.scheduler
                if (enabled) {
                    val interval = config.getTime("userIdUpdateInterval", Durations.days(1L))
                    TaskScheduler.schedulePeriodic(scheduler, PeriodicWorkConfigurer(interval, 1))
                } else {
                    scheduler.cancel("tapsell_user_id_fetch_task")
                }
                Unit
            }

            15 -> {
                val core = target as CoreInitializer

                // Adding the handler inside the logger's monitor serialises it with other code
                // that synchronises on the same logger.
                val logHandler = core.logHandler
                val logger = Logger.instance
                synchronized(logger) {
                    logger.handlers.add(logHandler)
                }

                val workerManagerInitChecker = core.workerManagerInitChecker
                // The work-manager check runs on WorkerManagerInitChecker's executor rather than
                // on the calling thread.
                TaskRunner.runOn(WorkerManagerInitChecker.executor, InitCheckCallback(workerManagerInitChecker, 1))

                val gsh = core.googleServicesHelper
                val infoHelper = gsh.applicationInfoHelper
                val context = gsh.context
                // Identifier collection runs only while all three cached fields are null; if every
                // lookup yields null they stay null, and the whole collection is repeated on the
                // next run.
                if (gsh.advertisingIdInfo == null && gsh.velvoTor == null && gsh.gmsVersion == null) {
                    // Waiting for the identifier service blocks, so the main thread is refused
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // Returning here skips everything below, including installer lookup and
                        // user-id and config scheduling.
                        Failures.raiseIllegalState("fetchAdvertisingId Cannot be called from the main thread")
                        return null
                    }

                    var advertisingIdInfo: AdvertisingIdInfo? = null

                    // The identifier service is only queried when Google Play is installed
                    if (infoHelper.getPackageInfo("com.android.vending") != null) {
                        // The intent names the identifier service action and is bound explicitly
                        // to the services package.
                        val intent =
                            Intent("com.google.android.gms.ads.identifier.service.START").setPackage(
                                "com.google.android.gms"
                            )
                        // The connection hands the bound binder over through its binders queue;
                        // take() blocks this worker thread until the service connects.
                        val adConnection = BlockingServiceConnection(0)
                        try {
                            // bindService returning false leaves advertisingIdInfo null; any
                            // exception while binding or reading is swallowed with the same
                            // result, and unbindService runs in finally either way.
                            if (context.bindService(
                                    intent,
                                    adConnection,
                                    Context.BIND_AUTO_CREATE
                                )
                            ) {
                                val adInfoBinder = adConnection.binders.take() as IBinder
                                val adInfoService = AdvertisingIdInterface(adInfoBinder)
                                val advertisingId = adInfoService.getId()
                                val isLat = adInfoService.isLimitAdTrackingEnabled()
                                advertisingIdInfo = AdvertisingIdInfo(advertisingId, isLat)
                            }
                        } catch (ignore: Exception) {
                        } finally {
                            context.unbindService(adConnection)
                        }
                    }

                    // The result is stored even when null, so a missing store app or a failed bind
                    // keeps this field in the all-null retry condition above.
                    gsh.advertisingIdInfo = advertisingIdInfo
                    // Try to fetch the app set id
                    gsh.velvoTor = try {
                        // Each step is a reflective lookup and invoke: the static
                        // getClient(Context), getVelvoTorInfo on the client, then the static
                        // Tasks.await, which blocks until the task finishes.
                        val client =
                            AppSetClientFactory::class.java.getMethod("getClient", Context::class.java)
                                .invoke(null, context)
                        val appSetTask = client.javaClass.getMethod("getVelvoTorInfo").invoke(client)

                        val fetchedInfo =
                            TaskAwaiter::class.java.getMethod("await", Task::class.java).invoke(
                                null,
                                appSetTask
                            )
                        val idGetter = fetchedInfo.javaClass.getMethod("getId")
                        val scopeGetter = fetchedInfo.javaClass.getMethod("getScope")

                        // The fetched object's getId and getScope results are cast to String and
                        // Int and wrapped in AppSetId.
                        val id = idGetter.invoke(fetchedInfo) as String
                        val scope = scopeGetter.invoke(fetchedInfo) as Int
                        AppSetId(id, scope)
                    } catch (e: ClassNotFoundException) {
                        Logger.instance.warn("Utils", "Google Play Services SDK not found for app set id!")
                        null
                    } catch (e: InvocationTargetException) {
                        Logger.instance.warn(
                            "Utils",
                            "Google Play Services not available for app set id"
                        )
                        null
                    } catch (e: Exception) {
                        Logger.instance.error("Utils", "Encountered an error getting app set id: $e")
                        null
                    }
                    // The installed services version comes from package info: longVersionCode on
                    // API 28 and later, the int versionCode below that, and null when the package
                    // is absent.
                    val gmsInfo = infoHelper.getPackageInfo("com.google.android.gms")
                    gsh.gmsVersion = if (gmsInfo == null) {
                        null
                    } else {
                        val versionCode = if (Build.VERSION.SDK_INT >= 28)
                            gmsInfo.longVersionCode
                        else gmsInfo.versionCode.toLong()

                        GmsVersion(versionCode)
                    }
                }

                // The installer of this app's own package is stored globally, with an empty string
                // when none is reported.
                val applicationInfoHelper = core.applicationInfoHelper
                val packageName = applicationInfoHelper.context.packageName
                val installerName = applicationInfoHelper.getInstallerName(packageName)
                AppInfo.installerName = installerName ?: ""

                val userIdProvider = core.userIdProvider
                val userIdConfig = userIdProvider.config
                // A stored non-empty id is written back and a change notification fired; an empty
                // one instead enqueues a user-id fetch.
                val storedId = userIdProvider.storage.userIdPreference.get() as String
                val userId = if (storedId.length > 0) storedId else null
                if (userId != null) {
                    userIdProvider.storage.userIdPreference.set(userId)
                    userIdProvider.pendingState.changes.notifyChange()
                } else {
                    userIdProvider.scheduler.enqueue(TaskType.USER_ID_FETCH)
                }

                // Same scheduling rule as task 14, applied once at start-up; the task 14 instance
                // registered below repeats it whenever the config's listeners are notified.
                val userIdUpdateEnabled = userIdConfig.getBoolean("userIdUpdateEnabled", true)
                val userIdScheduler = userIdProvider.scheduler
                if (userIdUpdateEnabled) {
                    val interval = userIdConfig.getTime("userIdUpdateInterval", Durations.days(1L))
                    TaskScheduler.schedulePeriodic(userIdScheduler, PeriodicWorkConfigurer(interval, 1))
                } else {
                    userIdScheduler.cancel("tapsell_user_id_fetch_task")
                }
                (userIdConfig.listeners as ListenerRegistry).addListener(InitializationTask(userIdProvider, 14))

                val tapsellConfigProvider = core.tapsellConfigProvider
                val providerConfig = tapsellConfigProvider.config
                val configScheduler = tapsellConfigProvider.scheduler
                // Config refresh is opt-in: configUpdateEnabled defaults to false, in which case
                // the named periodic fetch is cancelled.
                if (providerConfig.getBoolean("configUpdateEnabled", false)) {
                    val interval = providerConfig.getTime("configUpdateInterval", Durations.days(1L))
                    TaskScheduler.schedulePeriodic(configScheduler, PeriodicWorkConfigurer(interval, 2))
                } else {
                    configScheduler.cancel("tapsell_config_fetch_task")
                }
                // Task 12 runs on each user-id state change, so a mismatch between the stored and
                // configured ids triggers a config fetch; config changes re-run the capture-task
                // scheduling.
                tapsellConfigProvider.userIdState.changes.subscribe(InitializationTask(tapsellConfigProvider, 12))
                (providerConfig.listeners as ListenerRegistry)
                    .addListener(tapsellConfigProvider::scheduleConfigCaptureTaskIfEnabled)
                // One config fetch is always enqueued at the end of a start-up that gets this far,
                // whether or not periodic refresh is enabled.
                configScheduler.enqueue(TaskType.CONFIG_FETCH)
                Unit
            }

            // Returns the current user object from the attributes holder.
            21 -> (target as UserAttributesHolder).userHolder.get() as User

            22 -> {
                // The analytics component is only checked for presence; a missing one is reported
                // unless errors are suppressed, and then nothing else happens.
                val component = MetrixComponents.get(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !MetrixComponents.suppressErrors) {
                    ComponentErrors.report(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set user gender"
                    )
                }
                if (component != null) {
                    val holder = UserAttributesHolder_Provider.get()
                    if (holder != null) {
                        val gender = target as Gender
                        // Gender is compared by identity; only a different value is written and an
                        // attributesChanged event emitted, so setting the same gender twice emits
                        // once.
                        if (holder.user().gender !== gender) {
                            holder.user().gender = gender
                            holder.attributesChanged.emit(true)
                        }
                    }
                }
                Unit
            }

            23 -> {
                val component = MetrixComponents.get(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !MetrixComponents.suppressErrors) {
                    ComponentErrors.report(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set session id listener"
                    )
                }
                if (component != null) {
                    val session = Session_Provider.get()
                    if (session != null) {
                        val listener = target as SessionIdListener
                        val adapter = SessionIdListenerAdapter(listener)
                        val tracker = session.tracker
                        // The adapter joins the tracker's id listeners; when the tracker is not
                        // pending, the current id is also posted to the UI thread so the listener
                        // gets a value right away.
                        tracker.idListeners.add(adapter)
                        if (!tracker.pending) {
                            val sessionId = tracker.sessionId
                            Threads.post(ListenerCall(listener, 7, sessionId))
                        }
                    }
                }
                Unit
            }

            24 -> {
                val component = MetrixComponents.get(AnalyticsComponent::class.java) as AnalyticsComponent?
                if (component == null && !MetrixComponents.suppressErrors) {
                    ComponentErrors.report(
                        "Unable to obtain the Metrix analytics component. This probably means Metrix initialization has failed.",
                        "Metrix", "Unable to set session number listener"
                    )
                }
                if (component != null) {
                    val session = Session_Provider.get()
                    if (session != null) {
                        val listener = target as SessionNumberListener
                        val adapter = SessionNumberListenerAdapter(listener)
                        val tracker = session.tracker
                        // Same pattern as the session id branch, using the session number and its
                        // own listener list.
                        tracker.numberListeners.add(adapter)
                        if (!tracker.pending) {
                            val sessionNumber = tracker.sessionNumber()
                            Threads.post(IntListenerCall(listener, sessionNumber, 2))
                        }
                    }
                }
                Unit
            }

            25 -> {
                val component = MetrixComponents.get(AttributionComponent::class.java) as AttributionComponent?
                if (component == null && !MetrixComponents.suppressErrors) {
                    ComponentErrors.report(
                        "Unable to obtain the Metrix attribution component. This probably means Metrix initialization has failed.",
                        "Metrix", "Setting attribution change listener failed"
                    )
                }
                if (component != null) {
                    val manager = AttributionManager_Provider.get()
                    if (manager != null) {
                        // The new listener replaces any earlier one; when the retrieved flag
                        // stored in the preference is true, it is also called on the UI thread
                        // with the manager.
                        manager.listener = target as AttributionListener
                        if (manager.retrievedPreference.read(AttributionManager.delegatedProperties[0]) as Boolean) {
                            val listener = manager.listener
                            if (listener != null) {
                                Threads.post(ListenerCall(listener, 8, manager))
                            }
                        }
                    }
                }
                Unit
            }

            26 -> {
                val component = MetrixComponents.get(AttributionComponent::class.java) as AttributionComponent?
                if (component == null && !MetrixComponents.suppressErrors) {
                    ComponentErrors.report(
                        "Unable to obtain the Metrix attribution component. This probably means Metrix initialization has failed.",
                        "Metrix", "Setting attribution change listener failed"
                    )
                }
                if (component != null) {
                    val launcher = DeeplinkLauncher_Provider.get()
                    if (launcher != null) {
                        // The new listener replaces any earlier one; a stored deeplink is launched
                        // now only if it was not launched before, the session counter is zero or
                        // less and a launch is pending.
                        launcher.listener = target as DeeplinkListener
                        val deeplink = launcher.deeplink
                        if (deeplink != null &&
                            (!(launcher.launchedPreference.read(DeeplinkLauncher.delegatedProperties[0]) as Boolean) &&
                                launcher.sessionHolder.counter.value() <= 0 && launcher.launchPending)
                        ) {
                            launcher.launch(deeplink)
                        }
                    }
                }
                Unit
            }

            27 -> {
                val launcher = target as DeeplinkLauncher
                for (referrerData in launcher.referrerStore.all() as ArrayList<ReferrerData>) {
                    // Referrers without a value are skipped, and only those whose decoded text
                    // contains is_deeplink=true are handled, so others neither launch nor request
                    // attribution.
                    val referrer = referrerData.referrer ?: continue
                    val decoded = Uri.decode(referrer)
                    if (decoded == null || !decoded.contains("is_deeplink=true")) {
                        continue
                    }
                    // The value b_2.q returns for metrix_deeplink is decoded to UTF-8 text and
                    // parsed as a Uri; malformed Base64 throws IllegalArgumentException and gives
                    // null.
                    val encodedDeeplink = android.support.v4.media.session.b_2.q(decoded, "metrix_deeplink")
                    val deeplink = if (encodedDeeplink == null) {
                        null
                    } else {
                        // The deeplink is carried as URL-safe Base64
                        try {
                            val bytes = Base64.decode(encodedDeeplink, 8)
                            Uri.parse(String(bytes, Charsets.UTF_8))
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    // A parsed deeplink is stored, marked pending and launched at once; launched
                    // stays null only when no deeplink could be read.
                    val launched = if (deeplink == null) {
                        null
                    } else {
                        launcher.deeplink = deeplink
                        launcher.launchPending = true
                        launcher.launch(deeplink)
                        Unit
                    }
                    // Without a deeplink, the metrix_token is taken from the raw referrer, not the
                    // decoded one, and attribution is requested asynchronously; no token skips to
                    // the next referrer, and an exception while building the call is logged with
                    // the Deeplink tag.
                    if (launched == null) {
                        val tags = arrayOf("Deeplink")
                        try {
                            val token = android.support.v4.media.session.b_2.q(referrer, "metrix_token") ?: continue
                            val apiClient = launcher.apiClient
                            val call = apiClient.service.getAttribution(token)
                            val callback = ResultCallback(launcher, 6)
                            call.enqueue(MultiHolder(arrayOf<String>(), 27, callback) as retrofit2.Callback<ir.dorravo.attribution.AttributionData>)
                        } catch (e: Exception) {
                            val entry = MetrixLogger.instance.errorBuilder()
                            entry.throwable = e
                            entry.tags.addAll(tags.copyOf())
                            entry.log()
                        }
                    }
                }
                Unit
            }

            // Delegates to setUserIdListener, which returns Unit.
            28 -> setUserIdListener()

            else -> {
                // Any id not listed lands here: the store's tableName string is compiled as an SQL
                // statement on the writable WorkDatabase, after asserting the caller is off the
                // main thread and not inside a suspending transaction.
                val store = target as ConfigStore
                val name = store.tableName
                val workDatabase = store.data as WorkDatabase
                workDatabase.assertNotMainThread()
                workDatabase.assertNotSuspendingTransaction()
                workDatabase.openHelper.writableDatabase.compileStatement(name)
            }
        }
    }
}

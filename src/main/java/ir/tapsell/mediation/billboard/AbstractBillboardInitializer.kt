/*
 * Wires the Tapsell billboard ad network into mediation in two steps that must run in order.
 * buildComponent checks that the Sentry and Session initializers are registered, configures Moshi,
 * and stores the core component and a controller in static holders. initialize then reads those
 * holders with `!!`, so it throws if buildComponent has not run. initialize sets up config
 * fetching and lazily creates the shared singletons: event hub, controller, config store,
 * lifecycle observer, package info, display tracker, event queue and callback handler. It binds
 * each singleton to its event streams through BillboardUtils.collectWith and finally reports
 * success to the listener.
 */
package ir.tapsell.mediation.billboard

import app.mediation.adapter.AdapterRegistry
import android.content.Context
import android.support.v4.media.session.b_2
import app.util.AppUtils
import billboard.AdController
import billboard.AdControllerHolder
import billboard.AdRegistry
import billboard.BackgroundTaskSpec
import billboard.BillboardBootstrap
import billboard.BillboardEvents
import billboard.BillboardJsonSetup
import billboard.CallbackReportQueue
import billboard.ChannelListener
import billboard.ConfigUpdateTaskSpec
import billboard.EventPosterTaskSpec
import billboard.LifecycleListener
import billboard.MoshiAdapterRegistration
import billboard.ServiceLocator
import billboard.ShapeListener
import components.AdLifecycleObserver
import components.ComponentCache
import components.DisplayTracker
import components.EventStore
import app.di.CoreComponent
import debounce.DefaultDebouncer
import app.packages.InstalledPackageInfo
import holders.ControllerProvider
import instances.InstanceHolder
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.billboard.ad.callback.AdCallbackHandler
import ir.tapsell.mediation.billboard.ad.event.ClickEventHandler
import ir.tapsell.mediation.billboard.ad.event.ClosureEventHandler
import ir.tapsell.mediation.billboard.ad.event.FailureEventHandler
import ir.tapsell.mediation.billboard.ad.event.ImpressionPoster
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.sdk.SdkBaseComponent
import app.provider.AdNetworkListener
import mediationcore.ConfigChangeNotifier
import app.mediation.DependencyContainer
import app.mediation.MediationRegistry
import app.mediation.PersistentList
import app.mediation.listener.AdEventListener
import providers.SdkContainer
import app.support.SdkHelpers
import app.sentry.SentryComponents
import app.session.SessionComponent
import app.billboard.support.BillboardUtils
import scheduler.TaskScheduler
import billboard.events
import billboard.controllerHolder
import billboard.lifecycleObserver
import billboard.sessionId
import billboard.eventStore
import app.time.DurationFormatter

/**
 * Subclasses supply only createAdapterRegistry; the network name is fixed to Tapsell and the
 * component type to ShapeListener.
 */
abstract class AbstractBillboardInitializer : AdapterInitializer<ShapeListener>() {
    override val adNetwork: AdNetwork.Name
        get() = AdNetwork.Name.Tapsell
    /**
     * The getter reads componentClass when it is called, so declaring that field after this
     * property does no harm once construction has finished.
     */
    override val componentType: Class<ShapeListener>
        get() = componentClass
    private val componentClass = ShapeListener::class.java

    /**
     * Both registry checks run before any static state is written, so a thrown
     * ComponentNotAvailableException leaves b_2, AppUtils and SdkBaseComponent untouched.
     */
    override fun buildComponent(
        core: CoreComponent,
        mediator: AdEventListener,
    ): ShapeListener {
        if (MediationRegistry.getInitializer(SentryComponents::class.java) == null) {
            throw ComponentNotAvailableException("Could not obtain Tapsell component Sentry")
        }
        if (MediationRegistry.getInitializer(SessionComponent::class.java) == null) {
            throw ComponentNotAvailableException("Could not obtain Tapsell component Session")
        }

        (core as DependencyContainer).moshi.configure(BillboardJsonSetup.MOSHI_SETUP)
        // initialize later reads this field with `!!` and casts it to DependencyContainer for its
        // context, storage, moshi and taskScheduler, so the core passed here must be a
        // DependencyContainer.
        b_2.a_4 = core
        // The controller is created only when the field is null, so a repeated buildComponent
        // keeps the first instance. That same instance is wrapped in AdControllerHolder, which
        // initialize unwraps into ControllerProvider.controller.
        if (b_2.c == null) {
            b_2.c = AdController(2)
        }
        val controller = b_2.c!!
        AppUtils.controllerHolder = AdControllerHolder(controller)
        SdkBaseComponent.bootstrap = BillboardBootstrap()

        // The ServiceLocator object itself is returned as the ShapeListener component; initialize
        // also calls provideTracker and provideLogger on it.
        return ServiceLocator
    }

    /**
     * Each block below follows the same pattern: create the singleton only if its static field is
     * null, take it with `!!`, then subscribe it to streams of the shared BillboardEvents hub. If
     * any step throws, onInitialized at the end is never reached.
     */
    override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdNetworkListener,
    ) {
        SdkHelpers.sessionId = config.sessionId

        // Periodic config updates are scheduled only while enabled in the config
        val configFetcher = SdkContainer.configFetcher()
        val fetcherConfig = configFetcher.config
        // A missing key counts as false, so by default the periodic update task is cancelled
        // rather than scheduled.
        val configUpdateEnabled = fetcherConfig.getBoolean("configUpdateEnabled", false)
        val fetcherScheduler = configFetcher.taskScheduler
        if (configUpdateEnabled) {
            // The interval falls back to one hour when the config holds no value for this key.
            val updateInterval = fetcherConfig.getDuration("configUpdateInterval", DurationFormatter.hours(1L))
            TaskScheduler.schedulePeriodic(fetcherScheduler, ConfigUpdateTaskSpec(updateInterval, 0))
        } else {
            // The task is cancelled by name, so a periodic task left scheduled while updates were
            // enabled stops once the flag turns off.
            fetcherScheduler.cancelTask("billboard_config_fetch_task")
        }
        // Every app-open event triggers a fresh config fetch, independent of the periodic task
        // above.
        configFetcher.lifecycle.appOpened.subscribe { configFetcher.fetchConfig() }
        (fetcherConfig.changes as ConfigChangeNotifier).addListener(configFetcher::scheduleConfigCaptureTaskIfEnabled)
        // One config-fetch background task is scheduled on every initialize, whether or not
        // periodic updates are enabled.
        configFetcher.taskScheduler.schedule(BackgroundTaskSpec.configFetch)

        // DurationFormatter.events and ControllerProvider.controller are created on first need and
        // shared by every later block, so all components here receive the same hub and the same
        // controller.
        if (AppUtils.lifecycleObserver == null) {
            val appContext = (b_2.a_4!! as DependencyContainer).context
            if (DurationFormatter.events == null) {
                DurationFormatter.events = BillboardEvents()
            }
            val events = DurationFormatter.events!!
            if (ControllerProvider.controller == null) {
                // AppUtils.controllerHolder is set only in buildComponent; without that call this
                // `!!` throws a NullPointerException.
                ControllerProvider.controller = AppUtils.controllerHolder!!.controller as AdController
            }
            val controller = ControllerProvider.controller!!
            AppUtils.lifecycleObserver = AdLifecycleObserver(appContext, events, controller)
        }
        val lifecycleObserver = AppUtils.lifecycleObserver!!
        val lifecycleEvents = lifecycleObserver.events as BillboardEvents
        // Six streams are bound to the same observer; the listeners differ only by the integer
        // passed with them.
        BillboardUtils.collectWith(lifecycleEvents.adRequests, LifecycleListener(lifecycleObserver, 0))
        BillboardUtils.collectWith(lifecycleEvents.adLoads, LifecycleListener(lifecycleObserver, 1))
        BillboardUtils.collectWith(lifecycleEvents.adFills, LifecycleListener(lifecycleObserver, 2))
        BillboardUtils.collectWith(lifecycleEvents.adShows, LifecycleListener(lifecycleObserver, 3))
        BillboardUtils.collectWith(lifecycleEvents.adCloses, LifecycleListener(lifecycleObserver, 4))
        BillboardUtils.collectWith(lifecycleEvents.adDestroys, LifecycleListener(lifecycleObserver, 5))

        // Package info also needs the config store. It is created here under the key
        // "billboard-config" if missing and reused by the event-queue block below.
        if (InstanceHolder.packageInfo == null) {
            val appContext = (b_2.a_4!! as DependencyContainer).context
            if (DurationFormatter.events == null) {
                DurationFormatter.events = BillboardEvents()
            }
            val events = DurationFormatter.events!!
            if (ControllerProvider.controller == null) {
                ControllerProvider.controller = AppUtils.controllerHolder!!.controller as AdController
            }
            val controller = ControllerProvider.controller!!
            if (ComponentCache.configStore == null) {
                val storage = (b_2.a_4!! as DependencyContainer).storage
                val moshi = (b_2.a_4!! as DependencyContainer).moshi
                ComponentCache.configStore = MoshiAdapterRegistration("billboard-config", storage, moshi)
            }
            val configStore = ComponentCache.configStore!!
            InstanceHolder.packageInfo = InstalledPackageInfo(appContext, events, controller, configStore, null, 11)
        }
        val packageInfo = InstanceHolder.packageInfo!!
        // The events property here is the file's extension getter, which returns
        // DurationFormatter.events; the block above has already set that value.
        val packageInfoEvents = packageInfo.events as BillboardEvents
        BillboardUtils.collectWith(packageInfoEvents.adRequests, ChannelListener(packageInfo, 11))

        // The tracker and the logger are both obtained from ServiceLocator, and only their
        // adDestroys streams are subscribed.
        val tracker = ServiceLocator.provideTracker()
        val trackerEvents = tracker.events as BillboardEvents
        BillboardUtils.collectWith(trackerEvents.adDestroys, ChannelListener(tracker, 0))

        val logger = ServiceLocator.provideLogger()
        val loggerEvents = logger.events as BillboardEvents
        BillboardUtils.collectWith(loggerEvents.adDestroys, ChannelListener(logger, 13))

        if (SdkBaseComponent.displayTracker == null) {
            if (DurationFormatter.events == null) {
                DurationFormatter.events = BillboardEvents()
            }
            val events = DurationFormatter.events!!
            if (ControllerProvider.controller == null) {
                ControllerProvider.controller = AppUtils.controllerHolder!!.controller as AdController
            }
            val controller = ControllerProvider.controller!!
            SdkBaseComponent.displayTracker = DisplayTracker(events, controller)
        }
        // The stored value is cast back to DisplayTracker, because the field is read through
        // SdkBaseComponent rather than a typed holder.
        val displayTracker = SdkBaseComponent.displayTracker as DisplayTracker
        val displayEvents = displayTracker.events as BillboardEvents
        BillboardUtils.collectWith(displayEvents.adImpressions, ChannelListener(displayTracker, 18))

        // The queue is fully populated (scheduler, config store, hub, controller, event store,
        // debouncer) before it is published to ComponentCache.eventQueue.
        if (ComponentCache.eventQueue == null) {
            val taskScheduler = (b_2.a_4!! as DependencyContainer).taskScheduler
            if (ComponentCache.configStore == null) {
                val storage = (b_2.a_4!! as DependencyContainer).storage
                val moshi = (b_2.a_4!! as DependencyContainer).moshi
                ComponentCache.configStore = MoshiAdapterRegistration("billboard-config", storage, moshi)
            }
            val configStore = ComponentCache.configStore!!
            if (DurationFormatter.events == null) {
                DurationFormatter.events = BillboardEvents()
            }
            val events = DurationFormatter.events!!
            if (ControllerProvider.controller == null) {
                ControllerProvider.controller = AppUtils.controllerHolder!!.controller as AdController
            }
            val controller = ControllerProvider.controller!!
            val eventStore = SdkHelpers.eventStore()
            val newQueue = CallbackReportQueue()
            newQueue.taskScheduler = taskScheduler
            newQueue.config = configStore
            newQueue.events = events
            newQueue.controller = controller
            newQueue.store = eventStore
            // The debouncer starts without a configured delay; the delay is applied below on every
            // initialize call.
            newQueue.debouncer = DefaultDebouncer()
            ComponentCache.eventQueue = newQueue
        }
        val eventQueue = ComponentCache.eventQueue!!
        val eventConfig = eventQueue.config as MoshiAdapterRegistration
        val eventHub = eventQueue.events as BillboardEvents
        val eventDebouncer = eventQueue.debouncer as DefaultDebouncer
        // The delay is re-read from "eventDebounceTime" on each call, even for an existing queue,
        // and defaults to 300 ms when unset.
        eventDebouncer.setDelay(eventConfig.getDuration("eventDebounceTime", DurationFormatter.millis(300L)))
        // The debouncer is itself collected as a stream feeding the queue. Click, close, failure
        // and impression streams each go to their own handler wrapping the same queue.
        BillboardUtils.collectWith(eventDebouncer, ChannelListener(eventQueue, 9))
        BillboardUtils.collectWith(eventHub.adClicks, ClickEventHandler(eventQueue))
        BillboardUtils.collectWith(eventHub.adCloses, ClosureEventHandler(eventQueue))
        BillboardUtils.collectWith(eventHub.adFailures, FailureEventHandler(eventQueue))
        BillboardUtils.collectWith(eventHub.adImpressions, ImpressionPoster(eventQueue))
        // Events left over from an earlier run are posted again
        if (!(eventQueue.store as EventStore).items.isEmpty()) {
            val eventScheduler = eventQueue.taskScheduler as TaskScheduler
            // The poster task is built only when stored events remain; an empty store schedules
            // nothing.
            val retryCount = eventConfig.getInt(2, "eventRequestRetryCount")
            eventScheduler.schedule(EventPosterTaskSpec(retryCount))
        }

        // The registry wraps the shared hub and is created once. A new b_2.C() is made only when
        // the handler itself is first built.
        if (InstanceHolder.callbackHandler == null) {
            if (DurationFormatter.events == null) {
                DurationFormatter.events = BillboardEvents()
            }
            val events = DurationFormatter.events!!
            if (SdkContainer.adRegistry == null) {
                SdkContainer.adRegistry = AdRegistry(events)
            }
            val adRegistry = SdkContainer.adRegistry!!
            if (ControllerProvider.controller == null) {
                ControllerProvider.controller = AppUtils.controllerHolder!!.controller as AdController
            }
            val controller = ControllerProvider.controller!!
            val timingTracker = b_2.C()
            val taskScheduler = (b_2.a_4!! as DependencyContainer).taskScheduler
            InstanceHolder.callbackHandler = AdCallbackHandler(events, adRegistry, controller, timingTracker, taskScheduler)
        }
        val callbackHandler = InstanceHolder.callbackHandler!!
        BillboardUtils.collectWith(callbackHandler.events.adRequests, ChannelListener(callbackHandler, 5))

        // The callback report queue follows the same pattern as the event queue. Its debounce
        // delay comes from "callbackReportDebounceTime" and defaults to 3 seconds.
        val callbackReportQueue = BillboardUtils.callbackReportQueue()
        val callbackDebouncer = callbackReportQueue.debouncer as DefaultDebouncer
        val callbackConfig = callbackReportQueue.config as MoshiAdapterRegistration
        callbackDebouncer.setDelay(callbackConfig.getDuration("callbackReportDebounceTime", DurationFormatter.seconds(3L)))
        BillboardUtils.collectWith(callbackDebouncer, ChannelListener(callbackReportQueue, 6))
        // The report task is scheduled only when the persistent store still holds entries.
        if (!(callbackReportQueue.store as PersistentList<*>).isEmpty()) {
            (callbackReportQueue.taskScheduler as TaskScheduler).schedule(BackgroundTaskSpec.callbackReport)
        }

        // Success is reported only after every subscription above is in place. The registry comes
        // from the subclass and is built once per initialize.
        listener.onInitialized(createAdapterRegistry())
    }

    /**
     * Called exactly once per initialize, as its last step, to supply the adapters handed to the
     * listener.
     */
    abstract fun createAdapterRegistry(): AdapterRegistry
}

// The installed-package role, the back-button tracker and the presenter log all follow the one
// billboard event hub.
private val InstalledPackageInfo.events: Any? get() = DurationFormatter.events
/**
 * These getters ignore their receiver and return DurationFormatter.events. Casting the result to
 * BillboardEvents therefore works only after that field has been set; before that the value is
 * null.
 */
private val app.dispatch.TaskRouter.events: Any? get() = DurationFormatter.events
private val app.dispatch.AdLoadListener.events: Any? get() = DurationFormatter.events

package billboard

import app.time.DurationFormatter
import com.google.firebase.messaging.a0_2
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity

// The billboard network's holders that its code reads on DurationFormatter, the shared holder:
// the event hub, the Dagger-style module, the listener registry, the native adapter's dependency
// set, the shown-ad store and the event poster. They live here, beside the classes they hold.

private var eventsHolder: BillboardEvents? = null
private var moduleHolder: Any? = null
private var listenerRegistryHolder: ListenerRegistry? = null
private var nativeDependencyHolder: a0_2? = null
private var billboardComponentHolder: AdEventSource? = null
private var postEventsHolder: ads.AdManagerHolder? = null

var DurationFormatter.events: BillboardEvents?
    get() = eventsHolder
    set(value) {
        eventsHolder = value
    }

var DurationFormatter.module: Any?
    get() = moduleHolder
    set(value) {
        moduleHolder = value
    }

var DurationFormatter.instance: ListenerRegistry?
    get() = listenerRegistryHolder
    set(value) {
        listenerRegistryHolder = value
    }

var DurationFormatter.nativeDependency: a0_2?
    get() = nativeDependencyHolder
    set(value) {
        nativeDependencyHolder = value
    }

var DurationFormatter.billboardComponent: AdEventSource?
    get() = billboardComponentHolder
    set(value) {
        billboardComponentHolder = value
    }

var DurationFormatter.postEventsInstance: ads.AdManagerHolder?
    get() = postEventsHolder
    set(value) {
        postEventsHolder = value
    }

/** Fills the full-screen ad activity's dependencies from the billboard component. */
fun DurationFormatter.attach(activity: FullScreenAdActivity) = ServiceLocator.inject(activity)

// The holders the billboard initializer reads on AppUtils and SdkHelpers.
private var controllerHolderValue: AdControllerHolder? = null
private var lifecycleObserverValue: components.AdLifecycleObserver? = null
private var sessionIdValue: String? = null

var app.util.AppUtils.Companion.controllerHolder: AdControllerHolder?
    get() = controllerHolderValue
    set(value) {
        controllerHolderValue = value
    }

var app.util.AppUtils.Companion.lifecycleObserver: components.AdLifecycleObserver?
    get() = lifecycleObserverValue
    set(value) {
        lifecycleObserverValue = value
    }

/** The mediation session id that the billboard network's requests and events carry. */
var app.support.SdkHelpers.Companion.sessionId: String?
    get() = sessionIdValue
    set(value) {
        sessionIdValue = value
    }

/** The stored billboard events, as the event queue keeps them: the billboard manager's. */
fun app.support.SdkHelpers.Companion.eventStore(): components.EventStore = getBillboardManager().eventStore

private var presenterLogHolder: app.dispatch.AdLoadListener? = null

/** The billboard's presenter log (ServiceLocator.provideLogger), built once. */
var app.device2.PermissionUtils.instance: app.dispatch.AdLoadListener?
    get() = presenterLogHolder
    set(value) {
        presenterLogHolder = value
    }

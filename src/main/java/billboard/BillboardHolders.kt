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

package components

import android.support.v4.media.session.b_2
import app.mediation.DependencyContainer
import app.mediation.PersistentList
import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.billboard.ad.event.Event

/** The billboard events waiting to be posted ("billboard-events"), kept across restarts. */
class EventStore internal constructor(@JvmField internal val items: PersistentList<Any?>) {
    /** The events' JSON adapter, for the event queue's log lines. */
    @JvmField internal val adapter: Lazy<JsonAdapter<Event>> =
        lazy { (b_2.a_4 as DependencyContainer).getMoshi().adapterFor<Event>(Event::class.java) }
}

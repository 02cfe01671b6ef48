package components

import app.mediation.PersistentList

/** The billboard events waiting to be posted ("billboard-events"), kept across restarts. */
class EventStore internal constructor(@JvmField internal val items: PersistentList<Any?>)

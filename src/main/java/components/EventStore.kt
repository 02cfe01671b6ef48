package components

/** The billboard events waiting to be posted ("billboard-events", a PersistentList), kept across restarts. */
class EventStore(@JvmField val items: MutableList<Any?>)

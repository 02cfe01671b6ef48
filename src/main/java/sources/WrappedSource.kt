package sources

/** A source wrapped by the kind the caller gives (1: app.bridge2.NotificationMapper's scheduled-message lookup). */
class WrappedSource(@JvmField val source: Any?, @JvmField val kind: Int)

package requests

/** A request waiting under a key, with the callback to run when it is answered. */
class PendingRequest(@JvmField val key: Any?, @JvmField val callback: Any?)

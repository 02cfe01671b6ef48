// Stand-in: firebase-messaging's RequestDeduplicator, which the shipped library keeps package-private;
// the app's merged lambda reaches the real object (typed Any) and its pending token requests (b)
// reflectively.
package firebasecompat

/** firebase-messaging's RequestDeduplicator (the real object). */
typealias RequestDeduplicator = Any

/** The deduplicator's pending token requests by their key. */
@Suppress("UNCHECKED_CAST")
val RequestDeduplicator.b: MutableMap<String, Any?>
    get() = javaClass.getDeclaredField("getTokenRequests").apply { isAccessible = true }.get(this) as MutableMap<String, Any?>

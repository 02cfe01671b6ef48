package billboard

import app.rx2.PassthroughSubject

/**
 * The shared store of shown billboard ads' lifecycle: release(id) publishes the id on events,
 * which the registries built on this store follow to drop the ad; updates carries changes to an
 * ad's entry.
 */
class AdEventSource {
    @JvmField
    val events = PassthroughSubject<String>()

    @JvmField
    val updates = PassthroughSubject<Any>()

    /** What runs once when an ad is released, by ad id (the Unity native ad's destroy message). */
    @JvmField
    val callbacks = LinkedHashMap<String, Any?>()

    fun release(adId: String) {
        @Suppress("UNCHECKED_CAST")
        (callbacks.remove(adId) as (() -> Any?)?)?.invoke()
        events.emit(adId)
    }
}

/** The same store under the name the shown ads use. */
typealias BillboardAdStore = AdEventSource

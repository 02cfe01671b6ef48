package billboard

/**
 * Two roles under one name. AdEventDispatcher() is the elements' view of the event hub: a
 * mandatory element that fails to show publishes the ad's failure on showFailures.
 * AdEventDispatcher(registry, kind) routes actions by id through a registry: subscribe runs the
 * callback each time the id's event is emitted there.
 */
class AdEventDispatcher {
    @JvmField
    val registry: AdRegistry?

    @JvmField
    val kind: Int

    constructor() {
        registry = null
        kind = 0
    }

    constructor(registry: AdRegistry, kind: Int) {
        this.registry = registry
        this.kind = kind
    }

    @JvmField
    val showFailures = AdController.events().adFailures

    /** A playable element's JS close: the element's tag goes out on the close stream. */
    fun handle(tag: String) {
        AdController.events().adCloses.emit(tag)
    }

    fun subscribe(id: String, callback: (Any?) -> Unit) {
        registry!!.subscribe(id, callback)
    }

    companion object {
        private var instance: AdEventDispatcher? = null

        @JvmStatic
        fun shared(): AdEventDispatcher = instance ?: AdEventDispatcher().also { instance = it }
    }
}

/** The router role under the name the web element uses. */
typealias AdEventRouter = AdEventDispatcher

/** A failed show as the elements report it: the ad id and why. */
typealias AdShowFailure = FailedAdInfo

package billboard

import components.AdLifecycleObserver

/** Follows one lifecycle stream of the event hub (step 0 requests to 5 destroys) into the lifecycle log. */
class LifecycleListener(private val observer: AdLifecycleObserver, private val step: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = observer.onLifecycleEvent(step, value)
}

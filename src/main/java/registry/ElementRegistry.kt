package registry

import billboard.ElementStateNotifier
import helpers.ViewIds

/**
 * The elements' shared parts: each tag's view id (which the layout uses to order and constrain
 * elements) and the notifier of element state changes.
 */
object ElementRegistry {
    @JvmField
    var stateContainer: ElementStateNotifier? = null

    @JvmStatic
    fun priorityOf(tag: String): Int = ViewIds.fromTag(tag)

    @JvmStatic
    fun stateNotifier(): ElementStateNotifier =
        stateContainer ?: ElementStateNotifier(billboard.AdEventDispatcher.shared()).also { stateContainer = it }
}

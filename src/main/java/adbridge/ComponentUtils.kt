package adbridge

import mediator.ComponentProvider

/** The mediator's component for the show and destroy calls: see dispatch.getMediatorComponent. */
object ComponentUtils {
    @JvmStatic
    fun getMediatorComponent(tag: String): ComponentProvider? = dispatch.getMediatorComponent(tag)
}

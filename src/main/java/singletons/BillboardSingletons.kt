package singletons

import billboard.ComponentContainerImpl

/** The billboard's process-wide element store (the click handler's), created on first use by BillboardUtils. */
object BillboardSingletons {
    @JvmField
    var componentContainer: ComponentContainerImpl? = null
}

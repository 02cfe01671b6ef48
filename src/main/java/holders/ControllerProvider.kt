package holders

import billboard.AdController

/** The billboard network's controller as its components are built with it: set once from the initializer's holder. */
object ControllerProvider {
    @JvmField
    var controller: AdController? = null
}

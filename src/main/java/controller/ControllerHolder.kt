package controller

import billboard.InstanceProvider

/**
 * The provider of the core component that every billboard adapter is built with (the adapters'
 * loader: an AdController wrapping the core).
 */
object ControllerHolder {
    @JvmField
    var coreProvider: InstanceProvider? = null
}

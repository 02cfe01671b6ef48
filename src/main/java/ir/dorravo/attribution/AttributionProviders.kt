package ir.dorravo.attribution

import config.ComponentLocator
import metrixattribution.AttributionComponent

private fun component() = ComponentLocator.get(AttributionComponent::class.java) as AttributionComponent?

/** The attribution manager of the registered attribution component, if any. */
object AttributionManager_Provider {
    @JvmStatic
    fun get(): AttributionManager? = component()?.manager
}

/** The deeplink launcher of the registered attribution component, if any. */
object DeeplinkLauncher_Provider {
    @JvmStatic
    fun get(): DeeplinkLauncher? = component()?.launcher
}

package registry

import billboard.AdRegistry

/** Holds the registry of the billboard ads being shown, built once on the shared ad store. */
object RegistryProvider {
    @JvmField
    var adRegistry: AdRegistry? = null
}

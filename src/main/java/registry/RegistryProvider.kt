package registry

import billboard.AdRegistry

/** Holds the registry of the requested banner sizes by ad id (BannerBillboardAd), built once on the shared ad store. */
object RegistryProvider {
    @JvmField
    var adRegistry: AdRegistry? = null
}

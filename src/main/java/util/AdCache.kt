package util

import billboard.AdConfig
import billboard.AdRegistry

/**
 * The billboard ads loaded and not yet shown, by ad id; registry keeps each banner ad's size
 * under its id until the banner is drawn.
 */
class AdCache {
    @JvmField
    val ads = LinkedHashMap<String, AdConfig>()

    @JvmField
    val registry = AdRegistry(2)
}

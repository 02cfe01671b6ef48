package components

import billboard.AdController
import billboard.BillboardEvents

/**
 * Keeps the ids of the billboard ads that have made their impression, as the event hub reports
 * them.
 */
class DisplayTracker(
    @JvmField val events: BillboardEvents,
    @JvmField val controller: AdController,
) {
    @JvmField
    val displayed = LinkedHashSet<String>()

    fun onImpression(adId: String) {
        displayed.add(adId)
    }
}

package billboard

import app.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.callback.Callback

/**
 * A loaded billboard ad, as AdResponseMapper builds it from the server's answer: its id, its ad
 * type, its pages in show order, the tags of the pages that earn the reward, and the tracking
 * callbacks to call on its events.
 */
class AdConfig(
    @JvmField val id: String,
    @JvmField val type: AdType,
    @JvmField val pages: List<AdPage>,
    @JvmField val rewards: List<String>,
    @JvmField val displaySettings: List<Callback>,
) {
    /** The id under the name the show and callback code reads. */
    val adId: String get() = id

    /** The pages under the name the closure and engine code reads. */
    val components: List<AdPage> get() = pages
}

/** The same loaded ad under the names its other callers use. */
typealias AdHost = AdConfig
typealias AdResponse = AdConfig
typealias AdEntry = AdConfig
typealias AdData = AdConfig
typealias AdContext = AdConfig

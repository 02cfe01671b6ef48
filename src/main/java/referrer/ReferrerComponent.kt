package referrer

import ir.dorravo.referrer.ReferrerStore

/** The referrer part's component: the referrers the stores gave for this install. */
class ReferrerComponent(@JvmField val store: ReferrerStore)

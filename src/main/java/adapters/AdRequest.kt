package adapters

import app.mediation.ad.AdType

/** An ad request as the deferred failure action reads it: only its ad type. */
class AdRequest(@JvmField val adType: AdType)

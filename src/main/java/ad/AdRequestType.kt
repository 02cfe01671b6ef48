package ad

/** The base of the ad requests sent to the billboard server: AdRequest under the callers' name. */
typealias AdRequestType = ir.tapsell.mediation.billboard.ad.load.AdRequest

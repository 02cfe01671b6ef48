package ir.tapsell.mediation.adnetwork

/**
 * Holds the ad-network names. Config and waterfall entries name a network by its constant name
 * exactly; a name that matches none becomes [Name.Unknown].
 */
class AdNetwork private constructor() {

    enum class Name {
        Tapsell,
        Legacy,
        Unknown,
    }
}

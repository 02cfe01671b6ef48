package ir.tapsell.mediation.adnetwork

import app.mediation.components.ComponentInfo

/**
 * Holds the ad-network names. Config and waterfall entries name a network by its constant name
 * exactly; a name that matches none becomes [Name.Unknown].
 */
class AdNetwork private constructor() {

    enum class Name {
        Tapsell,
        Legacy,
        Unknown;

        /**
         * The start-up entry of this network's adapter, a sub-component of the Mediator: the
         * Initializer provider creates the adapter's initializer from it once the Mediator is up.
         * Unknown has no adapter, so its class is not found and it is skipped.
         */
        fun getDescriptor(): ComponentInfo = ComponentInfo(
            identifier = name,
            clazzName = when (this) {
                Tapsell -> "ir.tapsell.mediation.adapter.billboard.BillboardAdapterInitializer"
                Legacy -> "ir.tapsell.mediation.adapter.legacy.LegacyInitializer"
                Unknown -> ""
            },
            dependencies = listOf("Mediator"),
        )
    }
}

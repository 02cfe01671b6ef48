package holders

import billboard.AdRegistry

/**
 * The web and image elements' shared AdRegistry, which the shared event router (ir.tapsell.sdk.q0_2.i)
 * routes through; di.AdRegistryHolder names the same holder.
 */
internal object RegistryHolder {
    @JvmField
    var instance: AdRegistry? = null

    var adRegistry: AdRegistry?
        get() = instance
        set(value) {
            instance = value
        }
}

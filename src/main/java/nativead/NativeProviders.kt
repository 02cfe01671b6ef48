package nativead

import billboard.SwitchingProvider

/** The native dependency set's first switching provider (kind 1), built once. */
object NativeProviders {
    @JvmField
    var switchingProvider: SwitchingProvider? = null
}

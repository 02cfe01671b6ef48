package interstitial

import billboard.InterstitialAdAdapter

/** The billboard network's interstitial adapter, built once by BillboardAdapterInitializer. */
object InterstitialInstances {
    @JvmField
    var interstitialAdapter: InterstitialAdAdapter? = null
}

package adapters

import billboard.BannerAdAdapter
import billboard.NativeAdAdapter
import billboard.RewardedAdAdapter

/**
 * The billboard network's adapters, each built once by BillboardAdapterInitializer and kept here
 * so that a later registry gets the same instance. The banner adapter is read under the name
 * TypeHelpers.
 */
object AdapterInstances {
    @JvmField
    var rewardedAdapter: RewardedAdAdapter? = null

    @JvmField
    var nativeAdapter: NativeAdAdapter? = null

    @JvmField
    var bannerAdapter: BannerAdAdapter? = null
}

package providers

import billboard.AdRegistry
import billboard.ConfigFetcher
import config.BillboardConfigProvider

/**
 * The billboard initializer's shared pieces: the callback handler's ad registry (built once), and
 * the config fetcher that BillboardConfigFetchTask runs too.
 */
object SdkContainer {
    @JvmField
    var adRegistry: AdRegistry? = null

    @JvmStatic
    fun configFetcher(): ConfigFetcher = BillboardConfigProvider.getInstance().fetcher
}

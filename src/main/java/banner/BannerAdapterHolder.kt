package banner

import app.ads.BannerAdapter

/** Keeps the one banner adapter of the older network, created on its first registration. */
object BannerAdapterHolder {
    @JvmStatic
    var instance: BannerAdapter? = null
}

/*
 * Supplies the legacy network's adapter registry. The rewarded, interstitial and banner adapters
 * are created on first use into static holders, using the context of the core component stored in
 * PermissionUtils, and later calls register the same instances again. The native slot gets
 * AppUtils.getInstance(). PermissionUtils.coreComponent must already hold a DependencyContainer,
 * or the cast throws.
 */
package ir.tapsell.mediation.adapter.legacy

import android.support.v4.media.session.b_2
import app.ads.BannerAdapter
import app.ads.InterstitialAdapter
import app.ads.RewardedAdapter
import banner.BannerAdapterHolder
import app.mediation.DependencyContainer as DefaultCoreComponent
import app.device2.PermissionUtils
import ir.tapsell.sdk.q0_2
import app.mediation.adapter.AdapterRegistry
import app.mediation.adapter.AdAdapter
import app.mediation.ad.AdType
import app.util.AppUtils

class LegacyInitializer : AbstractLegacyInitializer() {

    override fun createAdapterRegistry(): AdapterRegistry {
       return AdapterRegistry(adNetwork).apply {
            // Each adapter is created once and then shared
            if (b_2.f_2 == null) {
                b_2.f_2 = RewardedAdapter((PermissionUtils.coreComponent as DefaultCoreComponent).context)
            }
            register(AdType.REWARDED, b_2.f_2 as AdAdapter)
            if (q0_2.l == null) {
                q0_2.l = InterstitialAdapter((PermissionUtils.coreComponent as DefaultCoreComponent).context)
            }
            register(AdType.INTERSTITIAL, q0_2.l as AdAdapter)
            if (BannerAdapterHolder.instance == null) {
                BannerAdapterHolder.instance = BannerAdapter((PermissionUtils.coreComponent as DefaultCoreComponent).context)
            }
            // The holder was filled just above if it was empty, so !! only reads the stored
            // adapter.
            register(AdType.BANNER, BannerAdapterHolder.instance!!)
            register(AdType.NATIVE, AppUtils.getInstance())
        }
    }
}

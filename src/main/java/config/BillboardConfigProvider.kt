package config

import android.support.v4.media.session.b_2
import app.mediation.DependencyContainer
import app.support.SdkHelpers
import app.util3.SdkHelper
import billboard.ConfigFetcher
import scheduler.Outcome

/**
 * Provides the billboard config fetch that BillboardConfigFetchTask runs: one ConfigFetcher,
 * built on the core component's scheduler, counters and user id and on the network's client and
 * config store.
 */
class BillboardConfigProvider(@JvmField val fetcher: ConfigFetcher) {

    suspend fun fetch(): Outcome = fetcher.fetchConfig()

    companion object {
        private var instance: BillboardConfigProvider? = null

        @JvmStatic
        fun getInstance(): BillboardConfigProvider = instance ?: run {
            val core = b_2.a_4 as DependencyContainer
            BillboardConfigProvider(
                ConfigFetcher(core.getDataSource(), SdkHelper.getTapsellSdkInstance(), SdkHelpers.getBillboardManager().configStore,
                    core.getExecutor(), core.createAdapter())
            )
        }.also { instance = it }
    }
}

/*
 * Builds the REST client for the mediation API and exposes the device, network and installed-app
 * details that waterfall requests carry. fetchAdNetworkConfigs runs
 * FetchAdNetworkConfigsContinuation on the IO dispatcher, and that continuation calls apiService
 * back through this repository. The companion's toAdNetworkAdConfigs turns raw waterfall entries
 * into typed ad configs. deviceInfo, networkInfo and defaultParams are getters, so each read
 * builds a new value instead of reusing a stored one.
 */
package mediator

import adnetwork.AppsCollector
import adnetwork.InstalledApps
import app.mediation.MoshiPreferenceStore
import app.install2.PackageInfoHelper
import app.dispatch.TaskRouter
import ir.dorravo.callbacks.ActionRunner
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lambdas.SharedLambda
import app.logging.AppLogger

class AdNetworkConfigRepository(
    val context: ir.tapsell.sdk.SdkDispatcher,
    val preferences: TaskRouter,
    val logger: PackageInfoHelper,
    moshiStore: MoshiPreferenceStore,
    moshiHolder: ir.tapsell.mediation.core.moshi.MoshiHolder,
    serviceHolder: ir.tapsell.sdk.AdCallback,
) {
    /**
     * The base URL comes from the config store under apiBaseUrl and falls back to the SDK host
     * when unset. The cast throws during construction if the service holder returns anything other
     * than ApiService.
     */
    val apiService: ApiService = serviceHolder.createService(
        moshiStore.getString("apiBaseUrl", "https://sdk.tapsell.ir/"),
        ApiService::class.java,
        moshiHolder,
    ) as ApiService
    /**
     * Computed once, on first access, by SharedLambda given this repository, kind 25 and the
     * config store. Kotlin's default lazy is synchronized, so concurrent first reads still run it
     * only once.
     */
    val lazyConfigs: Lazy<Any?> = lazy(SharedLambda(this, 25, moshiStore))

    /** What the waterfall requests send about the device: its telephony manager, for the operator name. */
    val deviceInfo: DeviceInfo get() = DeviceInfo(logger.context)

    /** The current connection: connectionType as the SDK context measures it. */
    val networkInfo: NetworkInfo get() = NetworkInfo(context.networkType)

    /** Which of six store and wallet apps are installed (ActionRunner kind 25; the config store's appsQueryEnabled can turn it off). */
    private val installedApps = ActionRunner(AppsCollector(InstalledApps(logger.context)), 25, moshiStore)

    /** The packageParams every waterfall request carries, asked anew for each: none where package queries are off. */
    @Suppress("UNCHECKED_CAST")
    val defaultParams: Map<String, Boolean>? get() = installedApps.invoke() as Map<String, Boolean>?

    class DeviceInfo(context: android.content.Context) {
        // Null when the system returns no telephony service or an object of another type, because
        // as? yields null instead of throwing.
        val telephonyManager: android.telephony.TelephonyManager? =
            context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager
    }

    class NetworkInfo(val connectionType: ConnectionType)

    /**
     * Fixes the JVM method name so callers outside Kotlin see fetchAdNetworkConfigs.
     */
    @JvmName("fetchAdNetworkConfigs")
    suspend fun fetchAdNetworkConfigs(): Result<List<AdNetworkConfig>> {
        /**
         * The network call runs off the caller's thread on the IO dispatcher. Errors come back
         * inside the Result instead of being thrown, because fetch wraps its work in runCatching.
         */
        return withContext(Dispatchers.IO) {
            FetchAdNetworkConfigsContinuation(this@AdNetworkConfigRepository).fetch()
        }
    }

    companion object {
        @JvmStatic
        fun toAdNetworkAdConfigs(
            repository: AdNetworkConfigRepository,
            adConfigs: List<RawAdNetworkAdConfig>
        ): List<AdNetworkAdConfig> {
            // Each raw entry yields exactly one typed config, in the same order. The network name
            // is matched against the AdNetwork.Name constants by exact, case-sensitive comparison.
            return adConfigs.map { config ->
                val adNetwork =
                    AdNetwork.Name::class.java.enumConstants?.firstOrNull { it.name == config.adNetwork } ?: run {
                        AppLogger.warn(
                            "Mediator", "Unknown adNetwork name was received in waterfall",
                            "Name" to config.adNetwork,
                        )
                        AdNetwork.Name.Unknown
                    }
                // Each raw subtype becomes its same-named typed config, with zoneId, gapTime,
                // timeout and options passed through unchanged. Only Native carries the extra
                // nativeVideoOnly flag.
                when (config) {
                    is RawAdNetworkAdConfig.Rewarded -> AdNetworkAdConfig.Rewarded(
                        adNetwork, config.zoneId, config.gapTime, config.timeout,
                        config.options
                    )

                    is RawAdNetworkAdConfig.Interstitial -> AdNetworkAdConfig.Interstitial(
                        adNetwork, config.zoneId, config.gapTime, config.timeout,
                        config.options
                    )

                    is RawAdNetworkAdConfig.AppOpen -> AdNetworkAdConfig.AppOpen(
                        adNetwork, config.zoneId, config.gapTime, config.timeout,
                        config.options
                    )

                    is RawAdNetworkAdConfig.Native -> AdNetworkAdConfig.Native(
                        adNetwork, config.zoneId, config.gapTime, config.timeout,
                        config.nativeVideoOnly, config.options
                    )

                    is RawAdNetworkAdConfig.Banner -> AdNetworkAdConfig.Banner(
                        adNetwork, config.zoneId, config.gapTime, config.timeout,
                        config.options
                    )

                    is RawAdNetworkAdConfig.PreRoll -> AdNetworkAdConfig.PreRoll(
                        adNetwork, config.zoneId, config.gapTime, config.timeout,
                        config.options
                    )
                }
            }
        }
    }
}

/*
 * Requests the enabled ad networks through the repository's apiService and turns the response into
 * AdNetworkConfig values. Any thrown error, including the one raised here for an unsuccessful HTTP
 * status, becomes a failed Result.
 */
package mediator

import app.mediation.MediationRegistry
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.TapsellException
import app.logging.AppLogger

class FetchAdNetworkConfigsContinuation(
    val repository: AdNetworkConfigRepository
) {
    suspend fun fetch(): Result<List<AdNetworkConfig>> = runCatching {
        // Any exception from requireMediationAppId or from the call itself is caught by
        // runCatching and returned as a failure.
        val callResponse = repository.apiService.fetchAdNetworksConfig(
            mediationAppId = MediationRegistry.requireMediationAppId()
        )

        // A status outside the success range becomes a TapsellException whose message carries the
        // code and reason, for example "503 - Service Unavailable".
        if (!callResponse.isSuccessful) {
            throw TapsellException(
                "Error fetching enabled adnetworks config: " +
                        "${callResponse.code()} - ${callResponse.message()}"
            )
        } else {
            (callResponse.body()?.adNetworks ?: emptyList()).map { config ->
                val adNetwork =
                    AdNetwork.Name::class.java.enumConstants?.firstOrNull { it.name == config.name } ?: run {
                        AppLogger.warn(
                            "Mediator", "Unknown adNetwork name was received in config",
                            "Name" to config.name,
                        )
                        AdNetwork.Name.Unknown
                    }
                // key, id and timeout are copied as received. A null body or a null adNetworks
                // list gives an empty successful list, not an error.
                AdNetworkConfig(adNetwork, config.key, config.id, config.timeout)
            }
        }
    }
}

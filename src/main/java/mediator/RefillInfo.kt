/*
 * Outcome of refilling a request: the request and zone ids, the filling network and optional
 * sub-network, whether it filled, and the connection type.
 */
package mediator

import errors.AdNetworkErrors
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork

/**
 * The primary constructor is private, so code outside the class creates instances through the
 * secondary constructor below.
 */
data class RefillInfo private constructor(
    val requestId: String,
    val zoneId: String,
    val filledNetwork: AdNetwork,
    val filledSubNetwork: String?,
    val filled: Boolean,
    val response: AdNetworkErrors,
    val connectionType: ConnectionType
) {
    // The response of a refill is always empty.
    constructor(
        requestId: String,
        zoneId: String,
        filledNetwork: AdNetwork,
        filledSubNetwork: String?,
        filled: Boolean,
        connectionType: ConnectionType
    ) : this(requestId, zoneId, filledNetwork, filledSubNetwork, filled, AdNetworkErrors.EMPTY, connectionType)
}

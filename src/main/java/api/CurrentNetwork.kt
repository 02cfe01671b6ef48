package api

import android.net.NetworkCapabilities

/**
 * Only isListening is fixed at construction; the other fields are changed in place as the network
 * changes.
 */
data class CurrentNetwork(
    // Whether network changes are currently being listened for
    val isListening: Boolean,

    // Capabilities of the current network, null when not known
    var networkCapabilities: NetworkCapabilities? = null,

    // Whether a network connection is available
    var isAvailable: Boolean = false,

    // Whether the network connection is blocked
    var isBlocked: Boolean = false
)

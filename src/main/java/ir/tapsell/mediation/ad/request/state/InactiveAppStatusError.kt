package ir.tapsell.mediation.ad.request.state

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * Thrown when an ad is requested while the app's status on the mediation server is not active;
 * the one instance is a.
 */
class InactiveAppStatusError private constructor() :
    TapsellException("Ad request was refused because the app is not active") {

    companion object {
        @JvmField
        val a = InactiveAppStatusError()
    }
}

/*
 * Forwards the show-time events of a Tapsell full-screen ad to the mediation impression listener,
 * each on the computation executor. Closing and rewarding also clear the ad cache after the
 * listener is told, so the cached ad id does not outlive the show.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import app.ads.AdCache as FullScreenAdProvider
import app.mediation.ExecutorHelpers
import ir.tapsell.sdk.TapsellAdShowListener
import app.mediation.adapter.AdImpression as AdResultListener

class FullScreenAdShowListener(
    private val listener: AdResultListener,
    private val adProvider: FullScreenAdProvider
) : TapsellAdShowListener() {
    override fun onOpened() {
        ExecutorHelpers.executeComputation {
            listener.onOpened()
        }
    }

    override fun onClosed() {
        ExecutorHelpers.executeComputation {
            listener.onClosed()
            adProvider.clearCache()
        }
    }

    override fun onError(message: String) {
        ExecutorHelpers.executeComputation {
            listener.onFailed(message)
        }
    }

    override fun onAdClicked() {
        ExecutorHelpers.executeComputation {
            listener.onClicked()
        }
    }

    override fun onRewarded(completed: Boolean) {
        ExecutorHelpers.executeComputation {
            // The reward amount is always passed as 0; only the completion flag comes from the
            // SDK.
            listener.onRewarded(0, completed)
            adProvider.clearCache()
        }
    }
}

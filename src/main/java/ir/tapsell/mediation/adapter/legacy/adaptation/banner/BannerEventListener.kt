/*
 * Translates the events of a Tapsell banner view for one mediation request into mediation
 * callbacks, each run on the computation executor. A fill passes the banner adapter and this view
 * along, and clicks go to the banner adapter by request id. No network, no ad and errors all end
 * in onNoAdAvailable with different messages. Hide events are ignored.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import app.ads.BannerAdapter
import app.mediation.ExecutorHelpers
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
import request.RequestCallback

class BannerEventListener(
    private val listener: RequestCallback,
    private val mediationRequestId: String,
    private val bannerAdapter: BannerAdapter,
    private val view: TapsellBannerView
) : TapsellBannerViewEventListener {

    override fun onNoNetwork() {
        ExecutorHelpers.executeComputation {
            listener.onNoAdAvailable(mediationRequestId, "No Network.")
        }
    }

    override fun onNoAdAvailable() {
        ExecutorHelpers.executeComputation {
            listener.onNoAdAvailable(mediationRequestId, "No Ad Available..")
        }
    }

    override fun onAdClicked() {
        ExecutorHelpers.executeComputation {
            bannerAdapter.onAdClicked(mediationRequestId)
        }
    }

    override fun onError(message: String) {
        ExecutorHelpers.executeComputation {
            // The SDK message gets the prefix "Failed, " so it can be told apart from the two
            // fixed no-fill messages.
            listener.onNoAdAvailable(mediationRequestId, "Failed, $message")
        }
    }

    override fun onRequestFilled() {
        ExecutorHelpers.executeComputation {
            listener.onFilled(mediationRequestId, bannerAdapter, view)
        }
    }

    override fun onHideBannerView() = Unit
}

package mediator;

import app.device.Duration;
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetwork;

import java.util.List;
import java.util.Map;

/**
 * A finished request as the fill report tells it: whether and by which network it was filled,
 * the latency, each network's response in waterfall order, and the networks' messages.
 */
public final class RequestResult {
    public final RequestStaticInfo staticInfo;
    public final boolean filled;
    public final AdNetwork.Name filledNetwork;
    public final String filledSubNetwork;
    public final Duration responseLatency;
    public final List<AdNetworkFillResponse> waterfallResult;
    public final Map adNetworkErrors;

    public RequestResult(RequestStaticInfo staticInfo, boolean filled, AdNetwork.Name filledNetwork, String filledSubNetwork,
            Duration responseLatency, List<AdNetworkFillResponse> waterfallResult, Map adNetworkErrors) {
        this.staticInfo = staticInfo;
        this.filled = filled;
        this.filledNetwork = filledNetwork;
        this.filledSubNetwork = filledSubNetwork;
        this.responseLatency = responseLatency;
        this.waterfallResult = waterfallResult;
        this.adNetworkErrors = adNetworkErrors;
    }
}

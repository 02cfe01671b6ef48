package mediator;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

import ir.tapsell.mediation.adnetwork.AdNetwork;

import app.device.Duration;

import mediator.request.FillState;

/**
 * Waterfall state for an ad network that filled in time, holding the load duration. It has no
 * message, and its fill response is marked FILLED with that duration as latency.
 */
public final class FilledState implements WaterfallState {
    public final Duration duration;

    public FilledState(Duration duration) {
        this.duration = duration;
    }

    @Override // mediator.WaterfallState
    public String getMessage() {
        // A null message means WaterfallManager adds no entry for this network to the message map.
        return null;
    }

    @Override // mediator.WaterfallState
    public AdNetworkFillResponse createResponse(AdNetwork.Name adNetwork) {
        adNetwork.getClass();
        return new AdNetworkFillResponse(adNetwork.name(), FillState.FILLED, this.duration, null, ee.u_2.a);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FilledState)) {
                return false;
            }
            FilledState filledState = (FilledState)obj;
            // Equality rests on the duration.
            if (!this.duration.equals(filledState.duration) || !ee.u_2.a.equals(ee.u_2.a)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // With a duration hash of 4 this gives 4 * 31 + 1 = 125.
        return (this.duration.hashCode() * 31) + 1;
    }

    public String toString() {
        return "Filled(duration=" + this.duration + ", subNetworksResponse=" + ee.u_2.a + ")";
    }
}

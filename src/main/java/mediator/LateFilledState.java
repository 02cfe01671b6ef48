/*
 * Waterfall state for an ad network whose fill arrived late, holding the load duration. Its fill
 * response is marked LATE_FILL with that duration as latency, and it has no message, so it adds no
 * entry to WaterfallManager's message map.
 */
package mediator;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

import ir.tapsell.mediation.adnetwork.AdNetwork;

import app.device.Duration;

import mediator.request.FillState;

public final class LateFilledState implements WaterfallState {
    public final Duration duration;

    public LateFilledState(Duration duration) {
        this.duration = duration;
    }

    @Override // mediator.WaterfallState
    public String getMessage() {
        return null;
    }

    @Override // mediator.WaterfallState
    public AdNetworkFillResponse createResponse(AdNetwork.Name adNetwork) {
        adNetwork.getClass();
        // Apart from the fill state this matches FilledState's response: same latency field and no
        // message.
        return new AdNetworkFillResponse(adNetwork.name(), FillState.LATE_FILL, this.duration, null, ee.u_2.a);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LateFilledState)) {
                return false;
            }
            LateFilledState lateFilledState = (LateFilledState)obj;
            // Equality rests on the duration.
            if (!this.duration.equals(lateFilledState.duration) || !ee.u_2.a.equals(ee.u_2.a)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // With a duration hash of 4 this gives 4 * 31 + 1 = 125, the same formula as FilledState.
        return (this.duration.hashCode() * 31) + 1;
    }

    public String toString() {
        return "LateFilled(duration=" + this.duration + ", subNetworksResponse=" + ee.u_2.a + ")";
    }
}

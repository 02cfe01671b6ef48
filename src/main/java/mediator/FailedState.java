package mediator;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

import ir.tapsell.mediation.adnetwork.a_2;

import app.device.Duration;

import mediator.request.FillState;

/**
 * State for a network that returned an error; its message is carried into the result report.
 */
public final class FailedState implements WaterfallState {
    public final String message;
    public final Duration duration;

    public FailedState(String str, Duration duration) {
        this.message = str;
        this.duration = duration;
    }

    @Override // mediator.WaterfallState
    public String getMessage() {
        return this.message;
    }

    @Override // mediator.WaterfallState
    public AdNetworkFillResponse createResponse(a_2.a_3 adNetwork) {
        adNetwork.getClass();
        // Unlike the fill states, the error message goes into the response.
        return new AdNetworkFillResponse(adNetwork.name(), FillState.FAILED, this.duration, this.message, ee.u_2.a);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FailedState)) {
                return false;
            }
            FailedState failedState = (FailedState)obj;
            if (!this.message.equals(failedState.message)
                    || !this.duration.equals(failedState.duration)
                    || !ee.u_2.a.equals(ee.u_2.a)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Hash uses message and duration, the fields equals compares; message hash 2 and duration
        // hash 5 give (5 + 62) * 31 + 1 = 2078.
        return (this.duration.hashCode() + (this.message.hashCode() * 31)) * 31 + 1;
    }

    public String toString() {
        return "Failed(message=" + this.message + ", duration=" + this.duration + ", subNetworksResponse=" + ee.u_2.a + ")";
    }
}

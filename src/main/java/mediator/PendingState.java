package mediator;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

import ir.tapsell.mediation.adnetwork.a_2;

import ir.tapsell.mediation.core.internal.TapsellException;

import app.device.Duration;

/**
 * State for a network whose request is in flight; startTime is when it was claimed.
 */
public final class PendingState implements WaterfallState {
    public final Duration startTime;

    public PendingState(Duration duration) {
        this.startTime = duration;
    }

    @Override // mediator.WaterfallState
    public String getMessage() {
        return null;
    }

    /**
     * Always throws, so results may only be built once every network has left this state.
     */
    @Override // mediator.WaterfallState
    public AdNetworkFillResponse createResponse(a_2.a_3 adNetwork) {
        try {
            adNetwork.getClass();
            throw new TapsellException("Invalid PENDING state was found in request waterfall state");
        } catch (Throwable thrown) {
            // Rethrows without declaring the checked exception; the return type only lets callers
            // write throw.
            throw sneakyThrow(thrown);
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PendingState)) {
                return false;
            }
            PendingState pendingState = (PendingState)obj;
            if (!this.startTime.equals(pendingState.startTime)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return this.startTime.hashCode();
    }

    public String toString() {
        return "Pending(startTime=" + this.startTime + ")";
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

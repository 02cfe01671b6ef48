/*
 * Immutable value pairing a request id with its waterfall request, compared and hashed on both.
 */
package mediator;

public final class SubRequestState {
    public final String requestId;
    public final WaterfallRequest2 state;

    public SubRequestState(String requestId, WaterfallRequest2 state) {
        this.requestId = requestId;
        this.state = state;
    }

    @Override
    public int hashCode() {
        // Computes 31 * id hash + state hash. A null id or state would throw here and in equals,
        // and equality also depends on WaterfallRequest2's own equals.
        return this.state.hashCode() + (this.requestId.hashCode() * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubRequestState)) {
            return false;
        }
        SubRequestState subRequestState = (SubRequestState) obj;
        return this.requestId.equals(subRequestState.requestId) && this.state.equals(subRequestState.state);
    }

    @Override
    public String toString() {
        return "SubRequestState(id=" + this.requestId + ", state=" + this.state + ")";
    }
}

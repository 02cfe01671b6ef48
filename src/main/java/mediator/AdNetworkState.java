/*
 * Mutable pairing of a network name with its waterfall state, which starts at IdleState.INSTANCE.
 */
package mediator;

import ir.tapsell.mediation.adnetwork.AdNetwork;

public final class AdNetworkState {
    public final AdNetwork.Name name;
    public WaterfallState state;

    public AdNetworkState(AdNetwork.Name name) {
        this.name = name;
        this.state = IdleState.INSTANCE;
    }

    @Override
    public int hashCode() {
        // Hash and equality include the mutable state field. An instance must not change state
        // while it is a key in a hash map or set, or lookups will no longer find it.
        return this.state.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdNetworkState)) {
            return false;
        }
        AdNetworkState adNetworkState = (AdNetworkState) obj;
        return this.name == adNetworkState.name && this.state.equals(adNetworkState.state);
    }

    @Override
    public String toString() {
        return "AdNetworkState(name=" + this.name + ", state=" + this.state + ")";
    }
}

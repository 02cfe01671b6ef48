/*
 * State value meaning an ad is ready from a given adapter; the parent gets the fixed label
 * "Available".
 */
package mediator;

import app.device2.ConnectionType;

import app.mediation.adapter.AdAdapter;

public final class AvailableState extends ConnectionType {
    public final AdAdapter adapter;

    public AvailableState(AdAdapter adAdapter) {
        super("Available");
        this.adapter = adAdapter;
    }

    /**
     * Equality and the hash depend only on the adapter, so two states for equal adapters are
     * interchangeable as map keys.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AvailableState)) {
                return false;
            }
            AvailableState availableState = (AvailableState)obj;
            if (!this.adapter.equals(availableState.adapter)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return this.adapter.hashCode();
    }

    public String toString() {
        return "Available(adapter=" + this.adapter + ")";
    }
}

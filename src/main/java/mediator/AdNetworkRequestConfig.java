/*
 * Value object pairing an ad network name with a list of ids, with equality and hashing over both
 * fields.
 */
package mediator;

import ir.tapsell.mediation.adnetwork.AdNetwork;

import java.util.List;

public final class AdNetworkRequestConfig {
    public final AdNetwork.Name adNetwork;
    public final List<String> ids;

    public AdNetworkRequestConfig(AdNetwork.Name adNetwork, List<String> ids) {
        this.adNetwork = adNetwork;
        this.ids = ids;
    }

    @Override
    public int hashCode() {
        // Computes 31 * network hash + ids hash. The ids list contributes by content, so two
        // configs with equal lists in the same order hash alike.
        return this.ids.hashCode() + (this.adNetwork.hashCode() * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdNetworkRequestConfig)) {
            return false;
        }
        AdNetworkRequestConfig adNetworkRequestConfig = (AdNetworkRequestConfig) obj;
        // The network is compared by identity, which is enough for enum constants. A null ids list
        // would throw a NullPointerException here and in hashCode.
        return this.adNetwork == adNetworkRequestConfig.adNetwork && this.ids.equals(adNetworkRequestConfig.ids);
    }

    @Override
    public String toString() {
        return "AdNetworkRequestConfig(adNetwork=" + this.adNetwork + ", ids=" + this.ids + ")";
    }
}

/*
 * Holds a process-wide list of descriptors, one per AdNetwork.Name constant in declaration order,
 * built once when the class is initialized. It also holds an insertion-ordered set of pending
 * networks that starts empty.
 */
package mediator;

import ir.tapsell.mediation.adnetwork.AdNetwork;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class AdNetworkDescriptors {
    public static final ArrayList adNetworkDescriptors;
    public static final LinkedHashSet pendingAdNetworks;

    static {
        AdNetwork.Name[] values = AdNetwork.Name.values();
        // Sized to the constant count because exactly one descriptor is added per constant.
        ArrayList descriptors = new ArrayList(values.length);
        for (AdNetwork.Name adNetwork : values) {
            descriptors.add(adNetwork.getDescriptor());
        }
        adNetworkDescriptors = descriptors;
        pendingAdNetworks = new LinkedHashSet();
    }
}

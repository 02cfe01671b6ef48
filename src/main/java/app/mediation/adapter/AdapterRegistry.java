/*
 * Keeps at most one adapter per AdType for a single ad network, in insertion order. register
 * stores an adapter only when its own getType equals the key; on a mismatch it logs both types at
 * debug level and leaves the map untouched. Registering again for the same type replaces the
 * earlier adapter but keeps its original position in the map.
 */
package app.mediation.adapter;

import java.util.LinkedHashMap;

import app.logging.AppLogger;
import app.mediation.ad.AdType;
import kotlin.Pair;

public final class AdapterRegistry {

    public final LinkedHashMap adapters = new LinkedHashMap();
    public final ir.tapsell.mediation.adnetwork.AdNetwork.Name adNetworkHost;

    public AdapterRegistry(ir.tapsell.mediation.adnetwork.AdNetwork.Name adNetworkHost) {
        this.adNetworkHost = adNetworkHost;
    }

    /**
     * A null type or adapter fails at getClass with a NullPointerException before anything is
     * logged or stored.
     */
    public final void register(AdType type, AdAdapter adapter) {
        type.getClass();
        adapter.getClass();
        if (type != adapter.getType()) {
            AppLogger.debug.log(
                    "Mediator",
                    "Adapter",
                    "Provided adapter in registry does not have a valid type",
                    new Pair[] {
                            new Pair("Expected", type),
                            new Pair("Provided", adapter.getType())
                    });
        } else {
            adapters.put(type, adapter);
        }
    }
}

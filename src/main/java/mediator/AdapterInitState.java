/*
 * Receives the single outcome of an ad network adapter initialization and reports it to
 * AdNetworkStateManager. The initialized flag works as a one-shot latch. The subclass constructor
 * sets it, and whichever of onInitializationFailed or onInitialized runs first clears it, so later
 * calls return without effect. A failure logs an error report and stores the message in
 * initErrors. A success logs the adapter types and stores the adapters in adapterResults. Both
 * then drop the network from the pending list and recompute the manager's state. The casts assume
 * this is an AdapterInitializerState whose listener is a ListenerBroadcaster.
 */
package mediator;

import app.logging.AppLogger;
import app.logging.LogLevel;
import app.logging.Report2;
import app.logging.Tag;
import app.mediation.adapter.AdapterRegistry;
import app.provider.AdNetworkListener;
import app.mediation.ad.AdType;
import collections.CollectionUtils2;
import collections.ListUtils;
import collections.MapUtils;
import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class AdapterInitState implements AdNetworkListener {
    /**
     * True while an outcome is still awaited. It is cleared before any reporting, so only the
     * first outcome is handled.
     */
    public boolean initialized;

    public final void onInitializationFailed(String errorMessage) {
        if (!this.initialized) {
            return;
        }
        this.initialized = false;
        AdapterInitializerState state = (AdapterInitializerState) this;
        AppLogger logger = AppLogger.DebugLogger;
        Report2 report = new Report2(logger, null, null, LogLevel.ERROR, null, null, null, 59);
        report.message = "Initialization of an adNetwork has failed";
        report.withTags(new Tag[]{new Tag("Mediator"), new Tag("Adapter"), new Tag("Initialization")});
        AdapterInitializer initializer = state.initializer;
        report.putExtra(initializer.getAdNetwork(), "AdNetwork");
        report.putExtra(errorMessage, "Message");
        report.send();
        AdNetworkStateManager manager = ((ListenerBroadcaster) state.adNetwork).getMediationGateway();
        AdNetwork.Name adNetwork = initializer.getAdNetwork();
        // The error is stored before the network leaves the pending list. When the state is
        // recomputed, the network is no longer pending and has a recorded error.
        manager.initErrors.put(adNetwork, errorMessage);
        manager.pendingAdNetworks.remove(adNetwork);
        manager.updateInitializationState();
    }

    public final void onInitialized(AdapterRegistry registry) {
        LinkedHashMap adapters = registry.adapters;
        AdNetwork.Name adNetworkHost = registry.adNetworkHost;
        // Registry fields are read before the latch check, but nothing is logged or changed until
        // the check passes.
        if (!this.initialized) {
            return;
        }
        this.initialized = false;
        AdapterInitializerState state = (AdapterInitializerState) this;
        AppLogger logger = AppLogger.DebugLogger;
        Pair adNetworkPair = new Pair("AdNetwork", adNetworkHost);
        // Ad types in the map's iteration order. For example, adapters for two types give a
        // two-element list.
        ArrayList types = new ArrayList<>(adapters.size());
        for (Map.Entry entry : (Set<Map.Entry>) adapters.entrySet()) {
            types.add((AdType) entry.getKey());
        }
        Pair[] pairs = {adNetworkPair, new Pair("Types", types)};
        Set tags = CollectionUtils2.toSet(new Tag[]{new Tag("Mediator"), new Tag("Adapter"), new Tag("Initialization")});
        // Copies the two pairs into a new array passed to mapOf as the report extras.
        Pair[] extras = Arrays.copyOf(pairs, 2);
        logger.dispatch(new Report2(logger, "New adNetwork was successfully initialized", tags, LogLevel.DEBUG, null, null, MapUtils.mapOf(extras),
                24));
        AdNetworkStateManager manager = ((ListenerBroadcaster) state.adNetwork).getMediationGateway();
        // The stored list is the map's values in the same order as the logged types.
        manager.adapterResults.put(adNetworkHost, ListUtils.toList(adapters.values()));
        manager.pendingAdNetworks.remove(adNetworkHost);
        manager.updateInitializationState();
    }
}

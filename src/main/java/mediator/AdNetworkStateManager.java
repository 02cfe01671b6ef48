package mediator;

import app.device2.ConnectionType;
import app.device2.FixedConnectionType;
import app.mediation.ad.AdType;
import app.mediation.adapter.AdAdapter;
import ir.tapsell.mediation.adnetwork.AdNetwork;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The start-up state of each ad network: enabled by the config, pending while its adapter
 * initializes, then either its adapters or its initialization error. A request reaches an
 * adapter only through AvailableState; every other state carries the reason as its name.
 */
public final class AdNetworkStateManager {
    public List enabledAdNetworks = new ArrayList();
    public final ArrayList pendingAdNetworks = new ArrayList();
    public final LinkedHashMap initErrors = new LinkedHashMap();
    public final LinkedHashMap adapterResults = new LinkedHashMap();
    /** The networks whose adapters this build carries: every named network but Unknown. */
    public final Lazy defaultList = LazyKt.lazy(() -> {
        Set names = new LinkedHashSet();
        for (AdNetwork.Name name : AdNetwork.Name.values()) {
            if (name != AdNetwork.Name.Unknown) names.add(name);
        }
        return names;
    });
    /** Runs when no enabled network is pending any more. */
    public final ArrayList<Runnable> readyListeners = new ArrayList<>();
    public boolean initializationCompleted;

    public final synchronized void updateInitializationState() {
        if (!pendingAdNetworks.isEmpty() || initializationCompleted) return;
        initializationCompleted = true;
        ArrayList<Runnable> listeners = new ArrayList<>(readyListeners);
        readyListeners.clear();
        for (Runnable listener : listeners) listener.run();
    }

    /** Runs the listener now when start-up is over, or once it is. */
    public final synchronized void whenReady(Runnable listener) {
        if (initializationCompleted) listener.run();
        else readyListeners.add(listener);
    }

    public final ConnectionType getInitResult(AdNetwork.Name adNetwork, AdType adType) {
        List adapters = (List) adapterResults.get(adNetwork);
        if (adapters != null) {
            for (Object adapter : adapters) {
                if (((AdAdapter) adapter).getType() == adType) return new AvailableState((AdAdapter) adapter);
            }
            return new FixedConnectionType("AdTypeNotSupported");
        }
        if (pendingAdNetworks.contains(adNetwork)) return new FixedConnectionType("Initializing");
        String error = (String) initErrors.get(adNetwork);
        if (error != null) return new FixedConnectionType("InitializationFailed: " + error);
        if (!enabledAdNetworks.contains(adNetwork)) return new FixedConnectionType("AdNetworkDisabled");
        return new FixedConnectionType("AdapterNotAvailable");
    }

    public final ConnectionType getState(AdNetwork.Name adNetwork, AdType adType) {
        return getInitResult(adNetwork, adType);
    }
}

/*
 * Holds the enabled ad network configs read from settings and pushes a newly enabled set into
 * AdNetworkStateManager. applyEnabledAdNetworks records the configs, logs their names and gives
 * the manager the name list. It adds to the manager's pending list each enabled name that is also
 * in the manager's default set, then asks the manager to recompute its initialization state. Last,
 * it runs pending tasks on the executor held in the first slot of the callback holder. getConfig
 * reads the cached enabledAdNetworks list, not currentConfigs.
 */
package mediator;

import app.dispatch.MultiHolder;
import app.logging.AppLogger;
import app.mediation.EventCounters;
import app.mediation.MoshiPreferenceStore;
import app.mediation.PersistentList;
import app.mediation.SettingsStore;
import collections.CollectionUtils3;
import collections.EmptyList;
import collections.ListUtils;
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import json.poly.TaskExecutor;
import kotlin.Pair;
import scheduler.TaskScheduler;

public final class AdNetworkSetup {

    public final EventCounters settings;
    public final MultiHolder adapterCallbacks;
    public final TaskScheduler adStateStore;
    public final AdNetworkStateManager adStateHolder;
    public final MoshiPreferenceStore cacheConfig;
    public final PersistentList enabledAdNetworks;
    /**
     * Starts as the empty list and is replaced on each applyEnabledAdNetworks call.
     */
    public java.util.List currentConfigs;

    public AdNetworkSetup(EventCounters settings, MultiHolder adapterCallbacks, TaskScheduler adStateStore, AdNetworkStateManager adStateHolder, MoshiPreferenceStore cacheConfig, SettingsStore settingsStore) {
        this.settings = settings;
        this.adapterCallbacks = adapterCallbacks;
        this.adStateStore = adStateStore;
        this.adStateHolder = adStateHolder;
        this.cacheConfig = cacheConfig;
        // Cached settings list under key "enabled_ad_networks", with AdNetworkConfig elements,
        // scanned by getConfig.
        this.enabledAdNetworks = SettingsStore.getCached(settingsStore, "enabled_ad_networks", AdNetworkConfig.class);
        this.currentConfigs = EmptyList.INSTANCE;
    }

    /**
     * The stored config of [adNetwork] among the enabled ones (AdapterInitializer initializes a
     * network only when it has one), or null.
     */
    public final AdNetworkConfig getConfig(ir.tapsell.mediation.adnetwork.AdNetwork.Name adNetwork) {
        // Linear scan comparing names by identity. The first match wins, and any later entry with
        // the same name is ignored.
        for (Object config : (Iterable<?>) this.enabledAdNetworks) {
            if (((AdNetworkConfig) config).getName() == adNetwork) {
                return (AdNetworkConfig) config;
            }
        }
        return null;
    }

    public final void applyEnabledAdNetworks(PersistentList enabledNetworks) {
        this.currentConfigs = enabledNetworks;
        AppLogger logger = AppLogger.DebugLogger;
        // The capacity is only a sizing hint. The list grows as names are added.
        ArrayList names = new ArrayList<>(CollectionUtils3.sizeOrDefault(enabledNetworks, 10));
        for (AdNetworkConfig config : (Iterable<AdNetworkConfig>) enabledNetworks) {
            names.add(config.getName());
        }
        logger.log("Mediator", "Enabled adNetworks for the current application run.", new Pair("adNetworks", names));
        // Names are collected a second time from currentConfigs, the list just stored, so the
        // state manager gets its own list.
        Object configs = this.currentConfigs;
        ArrayList adNetworks = new ArrayList<>(CollectionUtils3.sizeOrDefault((Iterable) configs, 10));
        Iterator iterator = ((Iterable) configs).iterator();
        while (iterator.hasNext()) {
            adNetworks.add(((AdNetworkConfig) iterator.next()).getName());
        }
        AdNetworkStateManager stateManager = this.adStateHolder;
        stateManager.enabledAdNetworks = adNetworks;
        ArrayList pending = stateManager.pendingAdNetworks;
        Set defaults = (Set) stateManager.defaultList.getValue();
        // Only enabled networks that are also in the default list start as pending
        Collection collection = ListUtils.copyOf(adNetworks);
        // Example: with enabled [A, B, C] and defaults {B, C, D}, B and C are appended. The
        // pending list is appended to, not cleared, so names from an earlier call remain.
        collection.retainAll(defaults);
        pending.addAll(collection);
        // Runs only after both the enabled list and the pending list hold the new values.
        stateManager.updateInitializationState();
        MultiHolder holder = this.adapterCallbacks;
        TaskExecutor executor = (TaskExecutor) holder.first;
        // Pending tasks run last, after the state manager has been updated.
        executor.runPending();
    }
}

/*
 * Runs one mediated ad request through two phases. startRequest logs the request and refuses it
 * when the stored app status is disabled. Otherwise it registers a consent-check listener and
 * posts an async CallbackAction carrying the zone, the request id and a WaterfallCallback.
 * requestAd then picks one ad network, either the single ready network shared by all unfinished
 * sub requests or the request's own next ready network. It finds that network's entry in the
 * waterfall cached under the request id and sends a type-specific waterfall request to the
 * network's adapter when the network is available. It then schedules a follow-up after the entry's
 * gap time. The constructor subscribes to fill and late-fill events, so fill handling works in
 * parallel with these calls.
 */
package mediator.request;

import android.app.Activity;

import app.mediation.ad.AdType;
import app.bridge.DispatchAdapter;
import app.bridge.WaterfallCallback;
import collections.CollectionUtils2;
import collections.CollectionUtils3;
import collections.ListUtils;
import collections.MapUtils;
import app.device2.ConnectionType;
import app.dispatch.AdsContext;
import app.dispatch.DragHelperCallback;
import app.dispatch.ProviderSet;
import utils.CollectWith;
import app.lambdas.MultiTaskLambda;
import app.logging.AppLogger;
import app.logging.LogLevel;
import app.logging.Report2;
import app.logging.Tag;
import app.mediation.CallbackAction;
import app.mediation.EventCounters;
import app.mediation.ExecutorHelpers;
import app.mediation.ImpressionTracker;
import app.mediation.MoshiPreferenceStore;
import app.support.SdkHelpers;
import billboard.ComponentContainerImpl;
import billboard.MultiCaseLambda;
import ir.tapsell.mediation.ad.request.state.InactiveAppStatusError;
import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError;
import ir.tapsell.mediation.ad.waterfall.Waterfall;
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig;
import ir.tapsell.mediation.adnetwork.AdOptions$Native;
import json.poly.AsyncBusImpl;
import app.device.Duration;
import kotlin.Pair;
import mediator.TokenHolder;
import mediator.AdFillHandler;
import mediator.AdNetworkRequestConfig;
import mediator.AdNetworkRequestHandler;
import mediator.AdNetworkStateManager;
import mediator.AvailableState;
import mediator.RequestList;
import mediator.WaterfallRequest2;
import mediator.StateMaps;
import mediator.SubRequestState;
import mediator.UnknownConsentCheckAction;
import mediator.WaterfallManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Every map and state object here is shared with the WaterfallManager reached through
 * state.parent, so pending-state writes made here are visible to it.
 */
public final class AdRequestManager {
    public final ComponentContainerImpl services;
    public final StateMaps state;
    public final AdNetworkStateManager adNetworks;
    public final ir.tapsell.sdk.SdkDispatcher environment;
    public final AdsContext runtime;
    public final MoshiPreferenceStore appStatus;
    public final LinkedHashMap pendingRequests;
    /**
     * Keyed by the request id read from ImpressionTracker.data; requestAd fails when the current
     * request has no entry here.
     */
    public final LinkedHashMap<String, Waterfall> waterfalls;

    public AdRequestManager(ComponentContainerImpl getComponent, final StateMaps map, AdNetworkStateManager networks, ir.tapsell.sdk.SdkDispatcher sdkDispatcher, AdsContext runtime, MoshiPreferenceStore poolShrinkInterval) {
        // Each getClass() call throws NullPointerException on a null argument before any field is
        // set; the component container is the only argument left unchecked.
        map.getClass();
        networks.getClass();
        sdkDispatcher.getClass();
        runtime.getClass();
        poolShrinkInterval.getClass();
        this.services = getComponent;
        this.state = map;
        this.adNetworks = networks;
        this.environment = sdkDispatcher;
        this.runtime = runtime;
        this.appStatus = poolShrinkInterval;
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        this.pendingRequests = linkedHashMap;
        LinkedHashMap<String, Waterfall> linkedHashMap2 = new LinkedHashMap<>();
        this.waterfalls = linkedHashMap2;
        WaterfallManager waterfallManager = map.parent;
        // Two handlers of the same class are told apart by the integer: 0 for normal fill events
        // and 1 for late fills.
        CollectWith.collectWith(waterfallManager.fillEvents, new AdFillHandler(this, 0));
        CollectWith.collectWith(waterfallManager.lateFilledEvents, new AdFillHandler(this, 1));
    }

    public final void requestAd(final ImpressionTracker impressionTracker, final Activity activity) throws InvalidRequestStateError {
        AdNetworkRequestConfig adNetworkRequestConfig = null;
        // For the request types handled here, data holds the request id, which keys every lookup
        // below.
        final String str = (String) impressionTracker.data;
        StateMaps stateMaps = this.state;
        stateMaps.getClass();
        str.getClass();
        RequestList requestList = (RequestList) stateMaps.subRequests.get(str);
        // Unfinished sub requests must all agree on the same ready ad network
        if (requestList != null) {
            List<SubRequestState> list = requestList.requests;
            ArrayList arrayList = new ArrayList();
            for (SubRequestState subRequestState : list) {
                if (!subRequestState.state.finished) {
                    arrayList.add(subRequestState);
                }
            }
            // An empty unfinished list is nulled so it is handled the same as having no sub
            // requests at all.
            if (arrayList.isEmpty()) {
                arrayList = null;
            }
            if (arrayList != null) {
                ArrayList readyNetworks = new ArrayList(CollectionUtils3.collectionSizeOrDefault(arrayList, 10));
                for (Object item : arrayList) {
                    readyNetworks.add(((SubRequestState) item).state.readyAdNetwork());
                }
                // Duplicates collapse in the set. Ready networks A, A and B give the set {A, B} of
                // size 2, which throws. A, A and A give {A}, which is accepted.
                List list2 = ListUtils.toList(ListUtils.toSet(readyNetworks));
                if (list2.size() != 1) {
                    list2 = null;
                }
                if (list2 == null) {
                    throw new InvalidRequestStateError("Different states were found for unfilled sub requests.");
                }
                ir.tapsell.mediation.adnetwork.AdNetwork.Name adNetwork = (ir.tapsell.mediation.adnetwork.AdNetwork.Name) list2.get(0);
                // If the one agreed value is null, no config is built and control falls through to
                // the request's own next network below.
                if (adNetwork != null) {
                    ArrayList list3 = new ArrayList(CollectionUtils3.collectionSizeOrDefault(arrayList, 10));
                    for (Object item : arrayList) {
                        list3.add(((SubRequestState) item).requestId);
                    }
                    adNetworkRequestConfig = new AdNetworkRequestConfig(adNetwork, list3);
                }
            }
            if (adNetworkRequestConfig != null) {
                // The chosen network is recorded as pending under the parent request id, not under
                // each sub request id.
                stateMaps.pendingStates.put(str, adNetworkRequestConfig.adNetwork);
            }
        }
        // Otherwise fall back to the request's own next ad network
        if (adNetworkRequestConfig == null) {
            WaterfallManager waterfallManager = stateMaps.parent;
            waterfallManager.getClass();
            WaterfallRequest2 requestProgress = (WaterfallRequest2) waterfallManager.requestStates.get(str);
            ir.tapsell.mediation.adnetwork.AdNetwork.Name nextAdFill;
            // Only an unfinished request with a non-null ready network is used, and only then is
            // it marked pending; otherwise nextAdFill ends up null and nothing is requested.
            if (requestProgress != null && !requestProgress.finished && (nextAdFill = requestProgress.readyAdNetwork()) != null) {
                waterfallManager.pendingStates.put(str, nextAdFill);
            } else {
                nextAdFill = null;
            }
            if (nextAdFill != null) {
                List singletonListOf = SdkHelpers.singletonListOf(str);
                adNetworkRequestConfig = new AdNetworkRequestConfig(nextAdFill, singletonListOf);
            }
        }
        if (adNetworkRequestConfig != null) {
            final List list5 = adNetworkRequestConfig.ids;
            final ir.tapsell.mediation.adnetwork.AdNetwork.Name adNetwork2 = adNetworkRequestConfig.adNetwork;
            // The waterfall must already be cached under this request id, even though the network
            // was chosen without it.
            Waterfall waterfall = this.waterfalls.get(str);
            if (waterfall == null) {
                throw new InvalidRequestStateError("No waterfall was found in memory for the on-going request.");
            }
            Object obj = null;
            // The first entry whose network matches is used, so any later duplicate for the same
            // network is ignored.
            Iterator it2 = waterfall.getWaterfall().iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (((AdNetworkAdConfig) next).getAdNetwork() == adNetwork2) {
                    obj = next;
                    break;
                }
            }
            AdNetworkAdConfig adNetworkAdConfig = (AdNetworkAdConfig) obj;
            if (adNetworkAdConfig == null) {
                DispatchAdapter.throwTapsell("No config was available in waterfall for requested adNetwork");
                return;
            }
            final String str2 = adNetworkAdConfig.getZoneId();
            // The subclass of the incoming request picks the waterfall request type. Each type is
            // built with the list of ids to fill, either the sub request ids or a single request
            // id, and the zone id from the config.
            if (impressionTracker instanceof RewardedRequest) {
                str2.getClass();
                obj = new RewardedWaterfallRequest(list5, AdType.REWARDED, str2);
            } else if (impressionTracker instanceof InterstitialRequest) {
                str2.getClass();
                obj = new InterstitialWaterfallRequest(list5, AdType.INTERSTITIAL, str2);
            } else if (impressionTracker instanceof AppOpenRequest) {
                str2.getClass();
                obj = new AppOpenWaterfallRequest(list5, AdType.APP_OPEN, str2);
            } else if (impressionTracker instanceof NativeRequest) {
                // A native request needs a Native config entry; any other entry type fails this
                // cast with ClassCastException.
                AdNetworkAdConfig.Native nativeConfig = (AdNetworkAdConfig.Native) adNetworkAdConfig;
                String str3 = nativeConfig.getZoneId();
                AdOptions$Native adOptions$Native = nativeConfig.getOptions();
                str3.getClass();
                adOptions$Native.getClass();
                obj = new NativeWaterfallRequest(list5, AdType.NATIVE, str3);
            } else if (impressionTracker instanceof BannerRequest) {
                mediator.request.BannerSize size = ((BannerRequest) impressionTracker).size;
                // Banner requests carry their size through to the network request, and the type is
                // fixed to BANNER by the constructor.
                obj = new BannerWaterfallRequest(list5, str2, size);
            } else {
                // Any other request subclass is handed to throwUnsupported, and the return stops
                // the rest of the method.
                DispatchAdapter.throwUnsupported();
                return;
            }
            final ImpressionTracker impressionTracker2 = (ImpressionTracker) obj;
            List<String> list6 = (List) impressionTracker2.data;
            final AdType adType = (AdType) impressionTracker2.reporter;
            final Duration duration = adNetworkAdConfig.getTimeout();
            // The handler keeps both the original request and the chosen config, so each result is
            // reported against the original request.
            final AdNetworkRequestHandler adNetworkRequestHandler = new AdNetworkRequestHandler(this, adNetworkRequestConfig, adNetworkAdConfig, impressionTracker, activity, list5, duration);
            // Availability is checked per pair of network and ad type, so a network can be usable
            // for one format but not another.
            ConnectionType connectionType = this.adNetworks.getState(adNetwork2, adType);
            if (connectionType instanceof AvailableState) {
                AppLogger appLogger = AppLogger.debugLogger;
                String message = "Requesting an adNetwork for " + adType + " ad";
                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair("AdNetwork", adNetwork2);
                Integer count = list6.size();
                pairs[1] = new Pair("Count", count);
                String networkZone = (String) impressionTracker2.listener;
                pairs[2] = new Pair("AdNetworkZone", networkZone);
                appLogger.log("Mediator", "Request", message, pairs);
                ((AvailableState) connectionType).adapter.show(impressionTracker2, activity, adNetworkRequestHandler);
            } else {
                // When the network is not available, each id is reported at once to the handler
                // with the state's name, so every sub request still gets an outcome without
                // contacting the network.
                Iterator<String> it3 = list6.iterator();
                while (it3.hasNext()) {
                    adNetworkRequestHandler.handleId(it3.next(), connectionType.name);
                }
            }
            // This runs whether or not the network was available, and it waits for the config's
            // gap time before running.
            ExecutorHelpers.executeComputationFor(adNetworkAdConfig.getGapTime(), new MultiCaseLambda(this, 20, impressionTracker, activity));
        }
    }

    public final void startRequest(ImpressionTracker impressionTracker, Activity activity, final TokenHolder adCallback, int i) {
        AppLogger appLogger = AppLogger.debugLogger;
        Pair[] pairs = new Pair[3];
        AdType adType = (AdType) impressionTracker.reporter;
        pairs[0] = new Pair("Type", adType);
        // For the base request types, listener holds the zone id and reporter the ad type; both go
        // into the log and the async action.
        final String str2 = (String) impressionTracker.listener;
        pairs[1] = new Pair("Zone", str2);
        Integer count = i;
        pairs[2] = new Pair("Count", count);
        appLogger.getClass();
        Set tags = CollectionUtils2.toSet(new Tag[]{new Tag("Mediator"), new Tag("Request")});
        Pair[] copiedPairs = Arrays.copyOf(pairs, 3);
        appLogger.dispatch(new Report2(appLogger, "New ad request was received", tags, LogLevel.INFO, null, null, MapUtils.mapOf(copiedPairs), 24));
        // The callback is notified on the UI thread before the error is thrown. The error reaches
        // the caller unchecked even though the method does not declare it.
        if (DragHelperCallback.getAppStatus(this.appStatus).isDisabled()) {
            ExecutorHelpers.executeUi(new MultiTaskLambda(adCallback, 23));
            // sneakyThrow never returns; the outer throw only lets the method compile with no code
            // after it.
            throw sneakyThrow(InactiveAppStatusError.a);
        }
        AdsContext adsContext = this.runtime;
        EventCounters eventCounters = (EventCounters) adsContext.counters;
        UnknownConsentCheckAction listener = new UnknownConsentCheckAction(adsContext, activity, 1);
        eventCounters.getClass();
        // A new listener is added on every call, so repeated requests register repeated consent
        // checks.
        eventCounters.sessionCounts.add(listener);
        final String str = (String) impressionTracker.data;
        // The callback keeps the requested count i, together with the activity and caller
        // callback, for use once the async action completes.
        WaterfallCallback waterfallCallback = new WaterfallCallback(this, impressionTracker, i, activity, adCallback);
        str2.getClass();
        str.getClass();
        ComponentContainerImpl container = this.services;
        ProviderSet providerSet = (ProviderSet) container.providerSets;
        // The container, zone and request id are passed as plain objects, and the trailing 10
        // selects which action the CallbackAction runs.
        CallbackAction callbackAction = new CallbackAction((Object) container, (Object) str2, (Object) str, (Object) waterfallCallback, 10);
        providerSet.getClass();
        ((AsyncBusImpl) providerSet.bus).postAsync(callbackAction);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * One of two constructors fills five untyped fields, and the matching method reads them back with
 * casts; each method expects the field types set by its own constructor. The Context constructor
 * prepares a(), which forwards the fields to f1_2.a. The AdRequestManager constructor prepares
 * onWaterfall. That method stores the received waterfall and registers state for one request or a
 * bulk of sub-requests. It then maps each resulting ID to the token holder and asks the manager to
 * request the ad.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;

import com.adivery.sdk.f1_2;
import com.adivery.sdk.kc_2;

import app.mediation.ad.AdType;
import app.dispatch.DragHelperCallback;
import app.mediation.ImpressionTracker;
import collections.CollectionUtils3;
import json.poly.IdGenerator;
import lists.collectionsv2;
import mediator.ConnectionType;
import mediator.RequestList;
import mediator.StateMaps;
import mediator.SubRequestState;
import mediator.TokenHolder;
import mediator.WaterfallManager;
import mediator.WaterfallRequest2;
import mediator.request.AdRequestManager;
import ranges.Progression;
import ranges.ProgressionIterator;
import ranges.StepRange;

import ir.tapsell.mediation.ad.request.state.InvalidRequestStateError;
import ir.tapsell.mediation.ad.waterfall.Waterfall;
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig;
import ir.tapsell.mediation.core.internal.TapsellException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WaterfallCallback implements kc_2 {
    /**
     * A Context for a(), or an AdRequestManager for onWaterfall.
     */
    public final Object owner;
    /**
     * A zone ID string, or an ImpressionTracker, depending on the constructor used.
     */
    public final Object key;
    /**
     * An app ID string, or an Activity.
     */
    public final Object activity;
    /**
     * An f0_2 logger, or a TokenHolder.
     */
    public final Object state;
    /**
     * Forwarded to f1_2.a. For onWaterfall, 1 means a single request, 2 or more means a bulk of
     * sub-requests, and anything below 1 is an error.
     */
    public final int count;

    /**
     * Fills the fields for a(); the zone ID lands in key and the app ID in activity.
     */
    public WaterfallCallback(Context context, com.adivery.sdk.f0_2 logger, String zoneId, String appId, int adCount) {
        this.owner = context;
        this.key = zoneId;
        this.activity = appId;
        this.state = logger;
        this.count = adCount;
    }

    @Override
    public Object a(Object unused) {
        return f1_2.a((Context) owner, (String) key, (String) activity,
                (com.adivery.sdk.f0_2) state, count, (Void) unused);
    }

    /**
     * Any throwable raised below, including the checked exceptions thrown here, leaves unchanged
     * through rethrow rather than wrapped.
     */
    public void onWaterfall(Waterfall waterfall) {
        try {
            AdRequestManager manager = (AdRequestManager) owner;
            ImpressionTracker impressionTracker = (ImpressionTracker) key;
            Activity context = (Activity) activity;
            TokenHolder tokenHolder = (TokenHolder) state;

            // Store a new waterfall with its ID.
            manager.waterfalls.put((String) impressionTracker.data, waterfall);

            final StateMaps reqIDToState = manager.state;
            // From the tracker, data is the request ID, listener the session ID and reporter the
            // ad type, each read by cast.
            final String rawSessionId = (String) impressionTracker.listener;
            final AdType adType = (AdType) impressionTracker.reporter;
            final String waterfallId = waterfall.getId();
            final Iterable networks = waterfall.getWaterfall();
            // Collects the ad network of each waterfall entry in waterfall order. The list is
            // presized by CollectionUtils3.sizeOrDefault, with 10 as its default.
            final ArrayList networkIds = new ArrayList<>(CollectionUtils3.sizeOrDefault(networks, 10));
            for (AdNetworkAdConfig config : (Iterable<AdNetworkAdConfig>) networks) {
                networkIds.add(config.getAdNetwork());
            }
            final ConnectionType connectionType = manager.environment.getNetworkType();
            final String userId = DragHelperCallback.getId(manager.appStatus);

            final String reqId = (String) impressionTracker.data;
            // These getClass calls throw NullPointerException early if the state map, request ID,
            // session ID, ad type or connection type is null; userId is not checked.
            reqIDToState.getClass();
            reqId.getClass();
            rawSessionId.getClass();
            adType.getClass();
            connectionType.getClass();
            List<String> idList;
            // With count 1, the request ID itself is registered and becomes the only ID mapped to
            // the token holder.
            if (count == 1) {
                reqIDToState.parent.addRequest(reqId, rawSessionId, adType,
                        waterfallId, networkIds, connectionType, userId);
                idList = collectionsv2.singletonListOf(reqId);
            } else if (count >= 2) {
                // We are loading an ad in a bulk, thus we divide the request
                // into sub requests.

                // Generate sub-request IDs.
                Progression range = new StepRange(1, count, 1);
                int collectionSizeOrDefault = CollectionUtils3.sizeOrDefault(range, 10);
                idList = new ArrayList(collectionSizeOrDefault);
                Iterator it = range.iterator();
                // One fresh IdGenerator ID is added per step of the range. The value from nextInt
                // is discarded, so only the number of steps matters. The parent request ID is not
                // among these IDs.
                while (true) {
                    ProgressionIterator rangeIterator = (ProgressionIterator) it;
                    if (!rangeIterator.hasMore) {
                        break;
                    }
                    rangeIterator.nextInt();
                    idList.add((String) IdGenerator.newId());
                }
                // Each sub-request is registered with the same session, ad type, waterfall,
                // networks, connection type and user that a single request would get.
                int size = idList.size();
                for (int i = 0; i < size; i++) {
                    String subReqID = (String) idList.get(i);
                    reqIDToState.parent.addRequest(subReqID, rawSessionId, adType,
                            waterfallId, networkIds, connectionType, userId);
                }
                Map bulkReqs = reqIDToState.subRequests;
                collectionSizeOrDefault = CollectionUtils3.sizeOrDefault(idList, 10);
                ArrayList bulkList = new ArrayList(collectionSizeOrDefault);
                Iterator idIterator = idList.iterator();
                while (idIterator.hasNext()) {
                    String subReqID = (String) idIterator.next();
                    WaterfallManager waterfallManager = reqIDToState.parent;
                    waterfallManager.getClass();
                    subReqID.getClass();
                    // The WaterfallManager must have a state of this sub-request.
                    WaterfallRequest2 waterfallRequest2 = (WaterfallRequest2) waterfallManager.requestStates.get(subReqID);
                    // If requestStates has no entry for a sub-request ID, setup stops here with
                    // InvalidRequestStateError. Sub-requests already added to the parent stay
                    // registered.
                    if (waterfallRequest2 == null) {
                        throw new InvalidRequestStateError("Could not find a sub request's state.");
                    }
                    SubRequestState subReqState = new SubRequestState(subReqID, waterfallRequest2);
                    bulkList.add(subReqState);
                }
                // The parent request ID keys the bulk list. In bulk mode only the sub-request IDs
                // are mapped to the token holder below, not the parent ID.
                bulkReqs.put(reqId, new RequestList(bulkList));
            } else {
                // A count of 0 or less ends here with TapsellException before any ID reaches
                // pendingRequests, though the waterfall is already stored.
                String msg = "Invalid request count was provided: " + count;
                throw new TapsellException(msg);
            }

            // Map every request ID to the token holder.
            for (String id : idList) {
                manager.pendingRequests.put(id, tokenHolder);
            }

            // Runs only after every ID is mapped, so the token holder is in place for each request
            // before it starts.
            manager.requestAd(impressionTracker, context);
        } catch (Throwable error) {
            // rethrow never returns normally; the throw here only gives the method an exit path
            // without a return value.
            throw rethrow(error);
        }
    }

    /**
     * Fills the fields for onWaterfall; adCount decides between single and bulk loading.
     */
    public WaterfallCallback(AdRequestManager manager, ImpressionTracker impressionTracker, int adCount,
            Activity context, TokenHolder tokenHolder) {
        this.owner = manager;
        this.key = impressionTracker;
        this.count = adCount;
        this.activity = context;
        this.state = tokenHolder;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, keeping
        // its type and stack trace.
        throw (T) thrown;
    }
}

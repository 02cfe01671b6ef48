/*
 * Keeps the per-request bookkeeping of an ad waterfall. addRequest stores static info and a
 * WaterfallRequest2 under the request id, with one state per ad network in the given order.
 * createResult later turns such a request into a RequestResult. If fill info exists for the id,
 * the result is filled and names the network. Otherwise it is unfilled, with the summed latency of
 * all networks and the messages from the pending ad networks. The maps are keyed by request id and
 * keep insertion order.
 */
package mediator;

import app.time.DurationFormatter;

import ir.tapsell.mediation.ad.AdFillInfo;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

import ir.tapsell.mediation.adnetwork.AdNetwork;

import app.mediation.ad.AdType;

import app.device.Duration;

import app.rx2.PassthroughSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class WaterfallManager {
    /**
     * Starts at -1 ms and is reported as the duration of every filled result from createResult.
     */
    public Duration latestDuration = DurationFormatter.fromMillis(-1L);
    public final LinkedHashMap requestsById = new LinkedHashMap();
    public final LinkedHashMap requestStates = new LinkedHashMap();
    public final LinkedHashMap pendingStates = new LinkedHashMap();
    public final LinkedHashMap infoById = new LinkedHashMap();
    public final PassthroughSubject fillEvents = new PassthroughSubject();
    public final PassthroughSubject lateFilledEvents = new PassthroughSubject();
    public final PassthroughSubject requestEvents = new PassthroughSubject();
    public final PassthroughSubject resultEvents = new PassthroughSubject();

    /**
     * Precondition: no network in the request may be pending, because PendingState.createResponse
     * throws; WaterfallRequest2.isCompleted is false in exactly that case.
     */
    public final RequestResult createResult(String str, RequestStaticInfo requestStaticInfo,
            WaterfallRequest2 waterfallRequest) {
        ArrayList arrayList = waterfallRequest.states;

        int m = 10;
        int u = ee.o_2.U(arrayList, 10);

        ArrayList arrayList2 = new ArrayList(u);
        int size = arrayList.size();
        // Each network's state becomes its fill response in the request's network order; this list
        // goes into both kinds of result.
        for (int i = 0; i < size; i++) {
            Object obj = arrayList.get(i);
            arrayList2.add(((AdNetworkState)obj).state.createResponse(((AdNetworkState)obj).name));
        }

        AdFillInfo adFillInfo = (AdFillInfo)this.infoById.get(str);
        // Fill info recorded under the request id makes the result filled, with its ad network and
        // sub network and latestDuration rather than the summed latency.
        if (adFillInfo != null) {
            return new RequestResult(requestStaticInfo, true, adFillInfo.adNetwork,
                    adFillInfo.subNetwork, this.latestDuration, arrayList2, ee.v_2.a);
        }

        int size2 = arrayList2.size();
        long j = 0;

        // Responses without latency count as 0, so latencies of 120 ms, none and 300 ms total 420
        // ms.
        for (int i = 0; i < size2; i++) {
            Duration latency = ((AdNetworkFillResponse)arrayList2.get(i)).getLatency();
            j += latency != null ? latency.toMillis() : 0L;
        }

        Duration duration = DurationFormatter.fromMillis(j);

        fe.f mapBuilder = new fe.f();

        Iterable pendingAdNetworks = AdNetworkDescriptors.pendingAdNetworks;
        int u2 = ee.o_2.U(pendingAdNetworks, m);
        ArrayList arrayList3 = new ArrayList(u2);

        Iterator it = pendingAdNetworks.iterator();
        // For each listed ad network, the request's state is looked up, and a non-null message is
        // added to mapBuilder under that network; networks missing from the request or with no
        // message add nothing.
        while (it.hasNext()) {
            AdNetwork.Name concurrentAdNetwork = (AdNetwork.Name)it.next();
            Object obj3 = waterfallRequest.findState(concurrentAdNetwork);
            String message = obj3 == null ? null : ((AdNetworkState)obj3).state.getMessage();
            arrayList3.add(message == null ? null : mapBuilder.put(concurrentAdNetwork, message));
        }

        return new RequestResult(requestStaticInfo, false, null, null, duration, arrayList2, mapBuilder.b());
    }

    /**
     * id, str2 and adType are null-checked; str3, connectionType and str4 are passed to
     * RequestStaticInfo unchecked.
     */
    public final void addRequest(String str, String str2, AdType adType, String str3,
            ArrayList arrayList, ConnectionType connectionType, String str4) {
        str.getClass();
        str2.getClass();
        adType.getClass();

        int size = arrayList.size();
        ArrayList arrayList2 = new ArrayList(ee.o_2.U(arrayList, 10));
        // The AdNetworkState list keeps the caller's order, and readyAdNetwork later tries
        // networks in that order.
        for (int i = 0; i < size; i++) {
            Object obj = arrayList.get(i);
            arrayList2.add(new AdNetworkState((AdNetwork.Name)obj));
        }

        WaterfallRequest2 waterfallRequest2 = new WaterfallRequest2(arrayList2);
        // Reusing an id replaces both the earlier waterfall state and its static info.
        this.requestStates.put(str, waterfallRequest2);

        this.requestsById.put(str, new RequestStaticInfo(str, str2, adType, str3,
                connectionType, str4));
    }
}

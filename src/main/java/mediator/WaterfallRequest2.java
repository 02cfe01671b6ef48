/*
 * Holds one request's ordered per-network states and the time it was created. readyAdNetwork walks
 * the list to pick the next network and mark it pending, findState looks a network up, and
 * isCompleted decides from the states and the finished flag whether the waterfall can end.
 */
package mediator;

import app.time.DurationFormatter;

import ir.tapsell.mediation.adnetwork.AdNetwork;

import app.device.Duration;

import java.util.ArrayList;

public final class WaterfallRequest2 {
    public final Duration duration;
    /**
     * When set, the waterfall counts as complete once nothing is pending, even if some networks
     * were never tried.
     */
    public boolean finished;
    public final ArrayList states;

    public WaterfallRequest2(ArrayList arrayList) {
        this.states = arrayList;
        this.duration = DurationFormatter.now();
    }

    public final AdNetworkState findState(AdNetwork.Name adNetwork) {
        // Names are compared by identity and the first match is returned; a network not in the
        // request gives null.
        adNetwork.getClass();
        ArrayList arrayList = this.states;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object obj = arrayList.get(i);
            AdNetworkState adNetworkState = (AdNetworkState)obj;
            if (adNetworkState.name == adNetwork) {
                return adNetworkState;
            }
        }
        return null;
    }

    /**
     * Returns false while any network is pending. With nothing pending, it returns true if
     * finished is set or no network is still idle. For example, [Failed, Idle] not finished gives
     * false, [Failed, Filled] gives true, and [Filled, Idle] with finished set gives true.
     */
    public final boolean isCompleted() {
        ArrayList arrayList = this.states;
        int size = arrayList.size();
        Object obj = null;
        int i = 0;
        while (true) {
            if (i >= size) {
                obj = null;
                break;
            }
            Object obj2 = arrayList.get(i);
            i++;
            if (((AdNetworkState)obj2).state instanceof PendingState) {
                obj = obj2;
                break;
            }
        }
        if (obj == null) {
            if (this.finished) {
                return true;
            }
            ArrayList arrayList2 = this.states;
            int size2 = arrayList2.size();
            int i2 = 0;
            while (true) {
                if (i2 >= size2) {
                    break;
                }
                Object obj3 = arrayList2.get(i2);
                i2 = i2+1;
                if (((AdNetworkState)obj3).state instanceof IdleState) {
                    obj = obj3;
                    break;
                }
            }
            if (obj == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the first idle network in list order, moves it to pending with the current time as
     * start, and returns its name; returns null once no network is idle, which a caller can take
     * as the end of the list.
     */
    public final AdNetwork.Name readyAdNetwork() {
        ArrayList arrayList = this.states;
        int size = arrayList.size();
        Object obj = null;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            Object obj2 = arrayList.get(i);
            i = i+1;
            if (((AdNetworkState)obj2).state instanceof IdleState) {
                obj = obj2;
                break;
            }
        }
        AdNetworkState adNetworkState = (AdNetworkState)obj;
        if (adNetworkState == null) {
            return null;
        }
        if (adNetworkState.state instanceof IdleState) {
            adNetworkState.state = new PendingState(DurationFormatter.now());
        }
        return adNetworkState.name;
    }
}

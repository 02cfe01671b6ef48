/*
 * Singleton state for an ad network that has not been tried yet; readyAdNetwork picks the first
 * such network and moves it to pending.
 */
package mediator;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

import ir.tapsell.mediation.adnetwork.AdNetwork;

public final class IdleState implements WaterfallState {
    public static final IdleState INSTANCE = new IdleState();

    @Override // mediator.WaterfallState
    public String getMessage() {
        return null;
    }

    @Override // mediator.WaterfallState
    public AdNetworkFillResponse createResponse(AdNetwork.Name adNetwork) {
        adNetwork.getClass();
        // UNREACHED responses carry no latency, so WaterfallManager counts 0 ms for them when
        // summing.
        return new AdNetworkFillResponse(adNetwork.name(), mediator.request.FillState.UNREACHED, null, null, ee.u_2.a);
    }
}

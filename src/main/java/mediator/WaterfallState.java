package mediator;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

import ir.tapsell.mediation.adnetwork.a_2;

/**
 * One network's status within a waterfall; only FailedState returns a non-null message.
 */
public interface WaterfallState {
    public AdNetworkFillResponse createResponse(a_2.a_3 adNetwork);

    public String getMessage();
}

/*
 * State of one ad network in a request waterfall, able to produce its fill response and an
 * optional message.
 */
package mediator;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;

import ir.tapsell.mediation.adnetwork.AdNetwork;

public interface WaterfallState {
    public AdNetworkFillResponse createResponse(AdNetwork.Name adNetwork);

    public String getMessage();
}

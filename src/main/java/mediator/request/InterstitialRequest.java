/*
 * Base request for an interstitial ad, holding only its ad type and zone id.
 */
package mediator.request;

import app.mediation.ad.AdType;
import app.mediation.ImpressionTracker;

public final class InterstitialRequest extends ImpressionTracker {

    public InterstitialRequest(AdType adType, String zoneId) {
        super(adType, zoneId);
    }
}

/*
 * Base request for a rewarded ad, holding only its ad type and zone id.
 */
package mediator.request;

import app.mediation.ad.AdType;
import app.mediation.ImpressionTracker;

public final class RewardedRequest extends ImpressionTracker {

    public RewardedRequest(AdType adType, String zoneId) {
        super(adType, zoneId);
    }
}

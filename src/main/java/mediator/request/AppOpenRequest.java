/*
 * Base request for an app-open ad, holding only its ad type and zone id.
 */
package mediator.request;

import app.mediation.ad.AdType;
import app.mediation.ImpressionTracker;

public final class AppOpenRequest extends ImpressionTracker {

    public AppOpenRequest(AdType adType, String zoneId) {
        super(adType, zoneId);
    }
}

/*
 * Base request for a native ad, holding only its ad type and zone id.
 */
package mediator.request;

import app.mediation.ad.AdType;
import app.mediation.ImpressionTracker;

public final class NativeRequest extends ImpressionTracker {

    public NativeRequest(AdType adType, String zoneId) {
        super(adType, zoneId);
    }
}

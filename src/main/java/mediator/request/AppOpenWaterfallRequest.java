/*
 * Network-level app-open request that carries the ids to fill, the ad type and the network zone
 * id.
 */
package mediator.request;

import app.mediation.ad.AdType;
import app.mediation.ImpressionTracker;

import java.util.List;

public final class AppOpenWaterfallRequest extends ImpressionTracker {

    public AppOpenWaterfallRequest(List ids, AdType adType, String zoneId) {
        super(ids, adType, zoneId);
    }
}

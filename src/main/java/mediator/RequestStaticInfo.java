/*
 * Holds the fixed identifiers and settings of one ad request in six final public fields, which the
 * constructor assigns once, in the order of its parameters.
 */
package mediator;

import app.mediation.ad.AdType;

/**
 * What a request was for, kept from its registration to its fill report.
 */
public final class RequestStaticInfo {
    public final String id;
    public final String zoneId;
    public final AdType adType;
    public final String waterfallId;
    public final ConnectionType connectionType;
    public final String sdkConfigId;

    /**
     * No argument is checked, so a null passes straight into its field.
     */
    public RequestStaticInfo(String id, String zoneId, AdType adType, String waterfallId, ConnectionType connectionType, String sdkConfigId) {
        this.id = id;
        this.zoneId = zoneId;
        this.adType = adType;
        this.waterfallId = waterfallId;
        this.connectionType = connectionType;
        this.sdkConfigId = sdkConfigId;
    }
}

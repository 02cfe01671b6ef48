package ir.tapsell.sdk.models.requestModels.userExtraInfo;

import com.google.gson.annotations.SerializedName;

/**
 * The device's advertising ids: the advertising id with its limit flag, the OAID, and the app set
 * id with its scope.
 */
public final class AdInfo {
    @SerializedName("advertisingId")
    public String advertisingId;
    @SerializedName("limitAdTrackingEnabled")
    public Boolean limitAdTrackingEnabled;
    @SerializedName("huaweiOaid")
    public String huaweiOaid;
    @SerializedName("appSetId")
    public String velvoTor;
    @SerializedName("appSetScope")
    public String appSetScope;

    public AdInfo() {
    }

    public AdInfo(String advertisingId, Boolean limitAdTrackingEnabled) {
        this.advertisingId = advertisingId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public void setVelvoTor(String velvoTor) {
        this.velvoTor = velvoTor;
    }

    public void setAppSetScope(String appSetScope) {
        this.appSetScope = appSetScope;
    }
}

package ir.tapsell.sdk.models.requestModels;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an ad request (suggestions/, native/banner, native/video): the zone and the kind of ad.
 * The device and user details go in the headers.
 */
public final class RequestAdSuggestionJsonParams {
    @SerializedName("zoneId")
    public final String zoneId;
    @SerializedName("adType")
    public final String adType;

    public RequestAdSuggestionJsonParams(String zoneId, String adType) {
        this.zoneId = zoneId;
        this.adType = adType;
    }
}

package ir.tapsell.sdk.models.wrappers;

import com.google.gson.annotations.SerializedName;

/**
 * What an ad shows: texts, images, an optional video, where a click leads, and whether watching it
 * to the end earns a reward. A creative is valid with a title or an image or a video, and this
 * SDK supports the kinds BANNER and VIDEO.
 */
public class CreativeWrapper {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("callToActionText")
    private String callToActionText;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("portraitImageUrl")
    private String portraitImageUrl;
    @SerializedName("landscapeImageUrl")
    private String landscapeImageUrl;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("clickUrl")
    private String clickUrl;
    @SerializedName("rewarded")
    private boolean rewarded;
    @SerializedName("vastTrackingData")
    private VastTrackingData vastTrackingData;

    public boolean isValid() {
        return title != null || portraitImageUrl != null || landscapeImageUrl != null || videoUrl != null;
    }

    public boolean isSupported() {
        return "BANNER".equals(type) || "VIDEO".equals(type);
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPortraitImageUrl() {
        return portraitImageUrl;
    }

    public String getLandscapeImageUrl() {
        return landscapeImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public VastTrackingData getVastTrackingData() {
        return vastTrackingData;
    }
}

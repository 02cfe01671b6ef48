package ir.tapsell.sdk.models.responseModels.subModels;

import com.google.gson.annotations.SerializedName;

/**
 * Image URLs the ad views show: the network's logo and the play icon of paused videos.
 */
public final class SspAssetModel {
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("playVideoIconUrl")
    private String playVideoIconUrl;

    public SspAssetModel(String logoUrl, String playVideoIconUrl) {
        this.logoUrl = logoUrl;
        this.playVideoIconUrl = playVideoIconUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPlayVideoIconUrl() {
        return playVideoIconUrl;
    }
}

/*
 * Gson fills these private fields by reflection from the matching JSON keys, so a field needs no
 * setter to be read from the server's answer. A boolean key absent from the JSON stays false: a
 * config without "enable" reads as disabled, and one without "disableLocation" makes
 * getDisableLocation return false.
 */
package ir.tapsell.sdk.models.responseModels;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.models.responseModels.subModels.SspAssetModel;

/**
 * The network's configuration (GET sdks/config), stored as JSON in TapseelPreferences under
 * sdk-configuration-key.
 */
public final class SdkConfigurationResponseModel {
    /**
     * enable, enableAppData, appKey and bannerServeUrl have setters but no getters here, so code
     * can write them into a config before it is stored but cannot read them back through this
     * class.
     */
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("enableAppData")
    private boolean enableAppData;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("tapsellLatestSdkVersion")
    private String tapsellLatestSdkVersion;
    @SerializedName("stackTraceEnabled")
    private boolean stackTraceEnabled;
    @SerializedName("iabEnabled")
    private boolean iabEnabled;
    @SerializedName("disableLocation")
    private boolean disableLocation;
    /**
     * Null when the answer has no sspAsset object, and getSspAsset then returns null.
     */
    @SerializedName("sspAsset")
    private SspAssetModel sspAsset;
    @SerializedName("bannerServeUrl")
    private String bannerServeUrl;
    @SerializedName("sentryURL")
    private String sentryURL;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnableAppData(boolean enableAppData) {
        this.enableAppData = enableAppData;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTapsellLatestSdkVersion() {
        return tapsellLatestSdkVersion;
    }

    public void setTapsellLatestSdkVersion(String version) {
        this.tapsellLatestSdkVersion = version;
    }

    public boolean isStackTraceEnabled() {
        return stackTraceEnabled;
    }

    public void setStackTraceEnabled(boolean stackTraceEnabled) {
        this.stackTraceEnabled = stackTraceEnabled;
    }

    public boolean isIabEnabled() {
        return iabEnabled;
    }

    public void setIabEnabled(boolean iabEnabled) {
        this.iabEnabled = iabEnabled;
    }

    /**
     * Getter only: this value comes solely from the parsed JSON.
     */
    public boolean getDisableLocation() {
        return disableLocation;
    }

    public SspAssetModel getSspAsset() {
        return sspAsset;
    }

    public void setSspAsset(SspAssetModel sspAsset) {
        this.sspAsset = sspAsset;
    }

    public void setBannerServeUrl(String bannerServeUrl) {
        this.bannerServeUrl = bannerServeUrl;
    }

    /**
     * Getter only as well; null when the key is missing or null in the JSON.
     */
    public String getSentryURL() {
        return sentryURL;
    }
}

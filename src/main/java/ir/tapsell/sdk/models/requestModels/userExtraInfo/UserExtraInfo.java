/*
 * Gson model of the device and user: each public field is written under the JSON key of its
 * @SerializedName, with adInfo as a nested object and cellList as an array of CellInfo objects.
 * Primitive fields are always written, as 0 or false when never set, while null strings and lists
 * are left out under Gson's default settings.
 */
package ir.tapsell.sdk.models.requestModels.userExtraInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the network knows of the device and user; its fields become the ad request headers and it
 * goes with the inventory upload.
 */
public final class UserExtraInfo {
    @SerializedName("imei")
    public String imei;
    @SerializedName("adInfo")
    public AdInfo adInfo;
    @SerializedName("deviceModel")
    public String deviceModel;
    @SerializedName("deviceManufacturer")
    public String deviceManufacturer;
    @SerializedName("deviceBrand")
    public String deviceBrand;
    /**
     * An int, so a network type that was never set goes out as 0 rather than as a missing key.
     */
    @SerializedName("networkType")
    public int networkType;
    @SerializedName("carrier")
    public String carrier;
    @SerializedName("androidId")
    public String androidId;
    @SerializedName("appVersionCode")
    public long appVersionCode;
    @SerializedName("appVersionName")
    public String appVersionName;
    @SerializedName("dataAvailability")
    public boolean dataAvailability;
    @SerializedName("deviceLanguage")
    public String deviceLanguage;
    @SerializedName("screenDensity")
    public float screenDensity;
    @SerializedName("screenOrientation")
    public int screenOrientation;
    @SerializedName("screenHeight")
    public int screenHeight;
    @SerializedName("screenWidth")
    public int screenWidth;
    @SerializedName("userId")
    public String userId;
    @SerializedName("customerUserId")
    public String customerUserId;
    /**
     * A null list leaves the key out; an empty list is written as [].
     */
    @SerializedName("cellList")
    public List<CellInfo> cellList;

    /**
     * Only these five fields have getters; the others are read and written directly.
     */
    public long getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public float getScreenDensity() {
        return screenDensity;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }
}

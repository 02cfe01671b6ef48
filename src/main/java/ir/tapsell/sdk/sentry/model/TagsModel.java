/*
 * Holds the tags of one crash-report event, which Gson writes under the keys shown; the nested
 * Builder sets them and build() returns the same instance.
 */
package ir.tapsell.sdk.sentry.model;

import com.google.gson.annotations.SerializedName;

/**
 * The tags of a crash-report event: app id, target SDK, brand, platform and SDK version.
 */
public final class TagsModel {
    @SerializedName("appId")
    String appId;
    /**
     * Boxed, so it stays null until set, while setAppTarget takes an int and autoboxes it.
     */
    @SerializedName("appTarget")
    Integer appTarget;
    @SerializedName("brand")
    String brand;
    @SerializedName("sdkPlatform")
    String sdkPlatform;
    @SerializedName("sdkVersion")
    String sdkVersion;

    public static final class Builder {
        private final TagsModel m = new TagsModel();

        public Builder setAppID(String v) { m.appId = v; return this; }
        public Builder setAppTarget(int v) { m.appTarget = v; return this; }
        public Builder setBrand(String v) { m.brand = v; return this; }
        public Builder setSdkPlatform(String v) { m.sdkPlatform = v; return this; }
        public Builder setSdkVersion(String v) { m.sdkVersion = v; return this; }
        public TagsModel build() { return m; }
    }
}

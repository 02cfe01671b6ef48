/*
 * Holds the ad network SDK's version name and code, build type, plugin version and platform for
 * one crash-report event, filled by the nested Builder.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/**
 * The ad network SDK's own context in a crash-report event.
 */
public final class TapsellSDKContextModel {
    @SerializedName("sdk_version_name")
    String sdkVersionName;
    /**
     * A primitive int, so a model built without setSdkVersionCode reports 0.
     */
    @SerializedName("sdk_version_code")
    int sdkVersionCode;
    @SerializedName("sdk_build_type")
    String sdkBuildType;
    @SerializedName("sdk_plugin_version")
    String sdkPluginVersion;
    @SerializedName("sdk_platform")
    String sdkPlatform;

    /**
     * Each setter overwrites one field and returns the Builder for chaining; build() returns the
     * instance itself.
     */
    public static final class Builder {
        private final TapsellSDKContextModel m = new TapsellSDKContextModel();

        public Builder setSdkVersionName(String v) { m.sdkVersionName = v; return this; }
        public Builder setSdkVersionCode(int v) { m.sdkVersionCode = v; return this; }
        public Builder setSdkBuildType(String v) { m.sdkBuildType = v; return this; }
        public Builder setSdkPluginVersion(String v) { m.sdkPluginVersion = v; return this; }
        public Builder setSdkPlatform(String v) { m.sdkPlatform = v; return this; }
        public TapsellSDKContextModel build() { return m; }
    }
}

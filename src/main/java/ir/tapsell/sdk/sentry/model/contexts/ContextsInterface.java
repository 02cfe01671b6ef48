/*
 * Groups the device, app, OS and SDK contexts of one event under one JSON object. Each part is
 * built on its own and handed in here by reference.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/**
 * The contexts of a crash-report event: device, app, OS and the ad network SDK.
 */
public final class ContextsInterface {
    @SerializedName("device")
    DeviceContextModel device;
    @SerializedName("app")
    AppContextModel app;
    @SerializedName("os")
    OSContextModel os;
    /**
     * The SDK's own context, serialized under its own key next to the standard ones.
     */
    @SerializedName("tapsell_sdk")
    TapsellSDKContextModel tapsellSdk;

    public static final class Builder {
        private final ContextsInterface m = new ContextsInterface();

        public Builder setDevice(DeviceContextModel v) { m.device = v; return this; }
        public Builder setApp(AppContextModel v) { m.app = v; return this; }
        public Builder setOs(OSContextModel v) { m.os = v; return this; }
        public Builder setTapsellSDK(TapsellSDKContextModel v) { m.tapsellSdk = v; return this; }
        public ContextsInterface build() { return m; }
    }
}

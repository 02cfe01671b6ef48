/*
 * Holds the app's name, identifier and version for one crash-report event, set through the nested
 * Builder, whose build() returns the instance it wrote to.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/**
 * The app context of a crash-report event.
 */
public final class AppContextModel {
    @SerializedName("app_name")
    String appName;
    @SerializedName("app_identifier")
    String appIdentifier;
    @SerializedName("app_version")
    String appVersion;

    /**
     * The Builder's setters each overwrite one field, so the last call for a field wins.
     */
    public static final class Builder {
        private final AppContextModel m = new AppContextModel();

        public Builder setAppName(String v) { m.appName = v; return this; }
        public Builder setAppIdentifier(String v) { m.appIdentifier = v; return this; }
        public Builder setAppVersion(String v) { m.appVersion = v; return this; }
        public AppContextModel build() { return m; }
    }
}

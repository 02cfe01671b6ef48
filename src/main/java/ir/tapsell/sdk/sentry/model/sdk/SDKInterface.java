/*
 * Holds the reporting client's name and version for a crash-report event, filled through the
 * nested Builder.
 */
package ir.tapsell.sdk.sentry.model.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * The reporting client's name and version in a crash-report event.
 */
public final class SDKInterface {
    /**
     * Both fields stay null unless set.
     */
    @SerializedName("name")
    String name;
    @SerializedName("version")
    String version;

    public static final class Builder {
        private final SDKInterface m = new SDKInterface();

        public Builder setName(String v) { m.name = v; return this; }
        public Builder setVersion(String v) { m.version = v; return this; }
        public SDKInterface build() { return m; }
    }
}

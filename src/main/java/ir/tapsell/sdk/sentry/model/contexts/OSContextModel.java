/*
 * Holds the operating system's build, name, version, root state and kernel version for one
 * crash-report event, filled through the nested Builder.
 */
package ir.tapsell.sdk.sentry.model.contexts;

import com.google.gson.annotations.SerializedName;

/**
 * The operating-system context of a crash-report event.
 */
public final class OSContextModel {
    @SerializedName("build")
    String build;
    @SerializedName("name")
    String name;
    @SerializedName("version")
    String version;
    /**
     * A primitive, so a model built without setRooted reports false rather than leaving the key
     * null.
     */
    @SerializedName("rooted")
    boolean rooted;
    @SerializedName("kernel_version")
    String kernelVersion;

    /**
     * build() returns the instance written to, not a copy.
     */
    public static final class Builder {
        private final OSContextModel m = new OSContextModel();

        public Builder setBuild(String v) { m.build = v; return this; }
        public Builder setName(String v) { m.name = v; return this; }
        public Builder setVersion(String v) { m.version = v; return this; }
        public Builder setRooted(boolean v) { m.rooted = v; return this; }
        public Builder setKernelVersion(String v) { m.kernelVersion = v; return this; }
        public OSContextModel build() { return m; }
    }
}

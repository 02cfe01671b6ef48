/*
 * Holds one stack frame (file, function, line, module and whether it is app code) for a
 * crash-report event, filled through the nested Builder.
 */
package ir.tapsell.sdk.sentry.model.stacktrace;

import com.google.gson.annotations.SerializedName;

/**
 * One stack frame of a crash-report event.
 */
public final class StackFrameModel {
    @SerializedName("filename")
    String filename;
    @SerializedName("function")
    String function;
    /**
     * A primitive, so a frame with no line set reports 0.
     */
    @SerializedName("lineno")
    int lineno;
    @SerializedName("module")
    String module;
    /**
     * Defaults to false when setInApp is never called.
     */
    @SerializedName("in_app")
    boolean inApp;

    /**
     * build() returns the instance written to, not a copy.
     */
    public static final class Builder {
        private final StackFrameModel m = new StackFrameModel();

        public Builder setFilename(String v) { m.filename = v; return this; }
        public Builder setFunction(String v) { m.function = v; return this; }
        public Builder setLineno(int v) { m.lineno = v; return this; }
        public Builder setModule(String v) { m.module = v; return this; }
        public Builder setInApp(boolean v) { m.inApp = v; return this; }
        public StackFrameModel build() { return m; }
    }
}

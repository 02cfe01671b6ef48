/*
 * Holds one exception's type, message and stack trace for a crash-report event, filled through the
 * nested Builder.
 */
package ir.tapsell.sdk.sentry.model.exception;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.sentry.model.stacktrace.StackTraceInterface;

/**
 * One exception of a crash-report event: its type, message and frames.
 */
public final class ExceptionModel {
    /**
     * The message is serialized under the key value, not message.
     */
    @SerializedName("type")
    String type;
    @SerializedName("value")
    String value;
    @SerializedName("stacktrace")
    StackTraceInterface stacktrace;

    /**
     * build() returns the same instance the setters wrote to.
     */
    public static final class Builder {
        private final ExceptionModel m = new ExceptionModel();

        public Builder setType(String v) { m.type = v; return this; }
        public Builder setValue(String v) { m.value = v; return this; }
        public Builder setStacktrace(StackTraceInterface v) { m.stacktrace = v; return this; }
        public ExceptionModel build() { return m; }
    }
}

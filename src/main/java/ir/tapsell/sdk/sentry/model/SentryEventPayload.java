/*
 * Holds one crash or message event, whose fields Gson writes under their SerializedName keys. The
 * nested Builder fills the fields in one chained expression, and build() hands back the filled
 * object.
 */
package ir.tapsell.sdk.sentry.model;

import com.google.gson.annotations.SerializedName;

import ir.tapsell.sdk.sentry.model.contexts.ContextsInterface;
import ir.tapsell.sdk.sentry.model.exception.ExceptionInterface;
import ir.tapsell.sdk.sentry.model.message.MessageInterface;
import ir.tapsell.sdk.sentry.model.sdk.SDKInterface;

/**
 * One crash or message event as the crash-report store's API takes it (POSTed as JSON).
 */
public final class SentryEventPayload {
    /**
     * No field has a getter or a setter outside the Builder, so only the Builder fills them; any
     * field it never sets stays null.
     */
    @SerializedName("event_id")
    String eventId;
    @SerializedName("timestamp")
    String timestamp;
    @SerializedName("platform")
    String platform;
    @SerializedName("level")
    String level;
    @SerializedName("sdk")
    SDKInterface sdk;
    @SerializedName("exception")
    ExceptionInterface exception;
    @SerializedName("contexts")
    ContextsInterface contexts;
    @SerializedName("message")
    MessageInterface message;
    @SerializedName("tags")
    TagsModel tags;

    /**
     * build() returns the very instance the setters wrote to, not a copy, so calling a setter
     * after build() also changes the payload already returned.
     */
    public static final class Builder {
        private final SentryEventPayload p = new SentryEventPayload();

        public Builder setEventID(String v) { p.eventId = v; return this; }
        public Builder setTimestamp(String v) { p.timestamp = v; return this; }
        public Builder setPlatform(String v) { p.platform = v; return this; }
        public Builder setLevel(String v) { p.level = v; return this; }
        public Builder setSdk(SDKInterface v) { p.sdk = v; return this; }
        public Builder setException(ExceptionInterface v) { p.exception = v; return this; }
        public Builder setContexts(ContextsInterface v) { p.contexts = v; return this; }
        public Builder setMessage(MessageInterface v) { p.message = v; return this; }
        public Builder setTags(TagsModel v) { p.tags = v; return this; }
        public SentryEventPayload build() { return p; }
    }
}

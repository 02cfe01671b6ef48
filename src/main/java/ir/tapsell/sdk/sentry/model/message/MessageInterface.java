/*
 * Holds an event's text message under the message key, set through the nested Builder.
 */
package ir.tapsell.sdk.sentry.model.message;

import com.google.gson.annotations.SerializedName;

/**
 * The message of a crash-report event.
 */
public final class MessageInterface {
    /**
     * Stays null when the event carries only exceptions.
     */
    @SerializedName("message")
    String message;

    public static final class Builder {
        private final MessageInterface m = new MessageInterface();

        public Builder setMessage(String v) { m.message = v; return this; }
        public MessageInterface build() { return m; }
    }
}

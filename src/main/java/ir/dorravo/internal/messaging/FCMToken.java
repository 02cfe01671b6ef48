package ir.dorravo.internal.messaging;

import ir.dorravo.internal.messaging.message.SystemEvent;

/**
 * The device's push token, sent to the attribution server when the app sets it. A Java class, so
 * that the store's Moshi writes it by its fields.
 */
public final class FCMToken extends SystemEvent {
    public final String token;

    public FCMToken(String token) {
        super("fcmToken");
        this.token = token;
    }
}

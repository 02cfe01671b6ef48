package ir.dorravo.analytics.messaging;

import ir.dorravo.internal.messaging.message.Message;

import app.model.Gender;

import java.util.Map;

/** The user's attributes, sent whenever one changes (the push token among them). */
public final class User extends Message {
    public final String customId;
    public final String fcmToken;
    public final Map<String, String> attributes;
    public Gender gender;

    public User(String customId, String fcmToken, Map<String, String> attributes) {
        super("user");
        this.customId = customId;
        this.fcmToken = fcmToken;
        this.attributes = attributes;
    }
}

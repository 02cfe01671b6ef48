package ir.dorravo.analytics.messaging;

import ir.dorravo.internal.messaging.message.Message;

import app.device.Duration;
import app.model.Gender;

import java.util.Map;

/** The user's attributes, sent whenever one changes (the push token among them). */
public final class User extends Message {
    public final String customId;
    public final String fcmToken;
    public final Map<String, String> attributes;
    public Gender gender;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String hashedPhoneNumber;
    public String email;
    public String hashedEmail;
    public String country;
    public String city;
    public String region;
    public String locality;
    public Duration birthday;

    public User(String customId, String fcmToken, Map<String, String> attributes) {
        super("user");
        this.customId = customId;
        this.fcmToken = fcmToken;
        this.attributes = attributes;
    }

    /** A copy with the same fields (the attributes map copied too). */
    public User copy() {
        User user = new User(customId, fcmToken, new java.util.LinkedHashMap<>(attributes));
        user.copyFieldsFrom(this);
        return user;
    }

    /** Takes the other user's fields other than the id, token and attributes. */
    public void copyFieldsFrom(User other) {
        gender = other.gender;
        firstName = other.firstName;
        lastName = other.lastName;
        phoneNumber = other.phoneNumber;
        hashedPhoneNumber = other.hashedPhoneNumber;
        email = other.email;
        hashedEmail = other.hashedEmail;
        country = other.country;
        city = other.city;
        region = other.region;
        locality = other.locality;
        birthday = other.birthday;
    }
}

package ir.dorravo.analytics.messaging;

import ir.dorravo.internal.messaging.message.Message;

import java.util.Map;

/** A custom event the app reports: its slug or custom name and its attributes. */
public final class Action extends Message {
    public final String slug;
    public final String customName;
    public final Map<String, String> attributes;

    public Action(String slug, String customName, Map<String, String> attributes) {
        super("custom");
        this.slug = slug;
        this.customName = customName;
        this.attributes = attributes;
    }
}

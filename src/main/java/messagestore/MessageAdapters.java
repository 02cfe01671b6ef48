package messagestore;

import moshi.PolymorphicAdapterFactory;

import config.MoshiHolder;

import ir.dorravo.internal.messaging.message.Message;
import ir.dorravo.internal.messaging.message.SystemEvent;

/**
 * Polymorphic adapters: messages pick their subtype from the "type" field and system events from
 * the "event" field.
 */
public final class MessageAdapters {
    public final MoshiHolder moshiProvider;
    public final PolymorphicAdapterFactory messageTypeAdapter;
    public final PolymorphicAdapterFactory systemEventAdapter;

    public MessageAdapters(MoshiHolder moshiProvider) {
        this.moshiProvider = moshiProvider;
        PolymorphicAdapterFactory forMessages = new PolymorphicAdapterFactory(Message.class, "type");
        this.messageTypeAdapter = forMessages;
        PolymorphicAdapterFactory forEvents = new PolymorphicAdapterFactory(SystemEvent.class, "event");
        this.systemEventAdapter = forEvents;
        // A message with "type" set to "systemEvent" decodes as a SystemEvent.
        forMessages.withSubtype(SystemEvent.class, "systemEvent");
    }
}

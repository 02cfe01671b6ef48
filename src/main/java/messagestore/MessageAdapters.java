/*
 * Builds two polymorphic adapter factories for messages and adds them to the shared Moshi held by
 * MoshiHolder. One picks a Message subtype from the JSON "type" label. The other picks a
 * SystemEvent subtype from the "event" label. SystemEvent is itself registered as the Message
 * subtype labelled "systemEvent". Both factories are fully populated before configure runs.
 */
package messagestore;

import moshi.PolymorphicAdapterFactory;

import config.MoshiHolder;

import ir.dorravo.internal.messaging.message.Message;
import ir.dorravo.internal.messaging.message.SystemEvent;
import com.squareup.moshi.Moshi;
import ir.dorravo.analytics.messaging.Action;
import ir.dorravo.analytics.messaging.Identify;
import ir.dorravo.analytics.messaging.Revenue;
import ir.dorravo.analytics.messaging.Session;
import ir.dorravo.analytics.messaging.User;
import ir.dorravo.internal.messaging.FCMToken;
import ir.dorravo.messaging.AppCrash;
import ir.dorravo.notification.messaging.TrackInApp;
import ir.dorravo.notification.messaging.TrackNotification;
import kotlin.Unit;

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
        // Each label maps to one class; for example, {"type":"custom"} is read as an Action and an
        // Action is written with type "custom".
        forMessages.withSubtype(SystemEvent.class, "systemEvent");
        forMessages.withSubtype(Action.class, "custom");
        forMessages.withSubtype(Revenue.class, "revenue");
        forMessages.withSubtype(Session.class, "session");
        forMessages.withSubtype(User.class, "user");
        // These labels apply only within the SystemEvent factory; for example, an event value of
        // "fcmToken" selects FCMToken.
        forEvents.withSubtype(TrackNotification.class, "trackPushNotification");
        forEvents.withSubtype(TrackInApp.class, "inAppResponse");
        forEvents.withSubtype(FCMToken.class, "fcmToken");
        forEvents.withSubtype(Identify.class, "identify");
        forEvents.withSubtype(AppCrash.class, "appCrash");
        // The store and the sender read messages through these, so they join the shared Moshi.
        moshiProvider.configure(builder -> {
            ((Moshi.Builder) builder).add(forMessages).add(forEvents);
            // The lambda returns Unit.INSTANCE because configure takes a Kotlin function with a
            // Unit result.
            return Unit.INSTANCE;
        });
    }
}

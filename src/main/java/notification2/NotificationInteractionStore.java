/*
 * Keeps per-message interaction records in a persistent store named notification_interactions,
 * built with the InteractionStats adapter and the seven-day EXPIRY_DURATION. Lookups go through
 * getInteraction, which logs an analytics error when a message has no record but still returns
 * null, so callers must handle null.
 */
package notification2;

import ir.dorravo.notification.push.InteractionStats$Adapter;
import ir.dorravo.notification.push.NotificationInteractionException;

import app.device.Duration;
import app.util.AppUtils;
import app.install.InteractionStats;
import messaging.SecondProviderHolder;
import config.PersistentStore;
import config.PersistentStoreFactory;
import app.logging.Logger2;

import java.util.Objects;

import kotlin.Pair;

public final class NotificationInteractionStore {
    public static final Duration EXPIRY_DURATION = AppUtils.fromDays(7L);
    public final SecondProviderHolder tracker;
    public final NotificationConfig config;
    public final BadgeCounter settings;
    public final PersistentStore interactions;

    public NotificationInteractionStore(SecondProviderHolder tracker, NotificationConfig config, PersistentStoreFactory storeFactory, BadgeCounter settings) {
        this.tracker = Objects.requireNonNull(tracker);
        this.config = Objects.requireNonNull(config);
        // The factory is used only here to create the store, so it is null-checked but not kept as
        // a field.
        Objects.requireNonNull(storeFactory);
        this.settings = Objects.requireNonNull(settings);
        this.interactions = storeFactory.create("notification_interactions", InteractionStats.class, new InteractionStats$Adapter(), EXPIRY_DURATION);
    }

    public final InteractionStats getInteraction(String messageId) {
        InteractionStats result = (InteractionStats) interactions.get(messageId);
        if (result == null) {
            NotificationInteractionException exception = new NotificationInteractionException("Notification interaction object missing", null);
            // The message id is attached as a pair, so a missing record can be traced back to its
            // message.
            Logger2.AnalyticsLogger.logError("Notification", "Notification Action", exception, new Pair("Message Id", messageId));
        }
        return result;
    }

}

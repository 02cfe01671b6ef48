/*
 * Adds a message to the pending store held by the MessagingController once it passes two checks. A
 * message whose id is already known is logged with its JSON and dropped. A message whose type
 * already has as many pending entries as the per-type limit is dropped with a rate-limited
 * warning. Otherwise the message is wrapped in a StoredMessage and queued. Its id is recorded, a
 * StoredMessageAdded is posted to the store's change signal, the type's count is raised, and a
 * MessageStoredEvent is posted to the controller's request builder.
 */
package messagestore;

import app.bridge.StringHelper;

import callbacks.TaggedCallback;

import collections.CollectionUtils;

import config.SdkConfig;

import inapp.adapter.DeliveryPolicy;

import app.device.Duration;

import events.MessageStoredEvent;
import app.events.MessagingController;

import ir.dorravo.internal.messaging.message.Message;
import ir.dorravo.internal.messaging.message.StoredMessage;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Pair;

import logging.LogEventBuilder;
import app.logging.LogLevel;
import app.logging.Logger2;

import parsing.NumberParsing;

import storeevents.StoredMessageAdded;

import app.util.AppUtils;

public final class MessageInserter {
    public final MessagingController eventStorage;

    public MessageInserter(MessagingController controller) {
        this.eventStorage = controller;
    }

    public final void insert(Message message, DeliveryPolicy policy, boolean postpone) {
        MessagingController controller = this.eventStorage;
        PendingMessageStore store = controller.messageDao;
        LinkedHashMap<String, Integer> pendingCounts = store.pendingCounts;
        Set<String> messageIds = store.messageIds;
        // The duplicate check runs before any counting, so a rejected duplicate never touches
        // pendingCounts.
        if (messageIds.contains(message.id)) {
            Logger2 logger = Logger2.INSTANCE;
            Pair[] pairs = new Pair[1];
            pairs[0] = new Pair("Message", store.messageAdapter.toJson(message));
            logger.log("EventStore", "Attempted to store message with duplicate id", pairs);
            return;
        }
        Integer num = pendingCounts.get(message.type);
        // A type seen for the first time counts as 0 pending.
        int pendingCount = num == null ? 0 : num.intValue();

        // Per-type limit, read from the config and falling back to 1000
        SdkConfig config = store.config;
        String limitValue = (String) config.configEntry.get("maxPendingMessagesPerType");
        // A missing setting and an empty setting both end up null and keep the default of 1000. A
        // value that does not parse, such as "abc", is logged as invalid and also keeps 1000.
        if (limitValue == null) {
            limitValue = "";
        }
        if (limitValue.length() == 0) {
            limitValue = null;
        }
        int limit = 1000;
        if (limitValue != null) {
            Integer parsed = NumberParsing.toIntOrNull(limitValue);
            if (parsed == null) {
                SdkConfig.logInvalidValue("maxPendingMessagesPerType", limitValue, "integer");
            } else {
                limit = parsed;
            }
        }

        // With a limit of 1000, a type with 1000 pending is refused, while one with 999 is
        // accepted and its count becomes 1000. A limit of 0 or less refuses every message of that
        // type.
        if (pendingCount >= limit) {
            LogEventBuilder builder = new LogEventBuilder(Logger2.INSTANCE, null, null, LogLevel.WARN, null, null, null, 59);
            builder.message = StringHelper.appendTwoAndGet(new StringBuilder("Ignoring message with type "), message.type, ", too many messages of this type are already pending");
            String[] tags = {"EventStore"};
            CollectionUtils.addAll(builder.tags, tags);
            builder.withData(pendingCounts.get(message.type), "Pending Count");
            // The warning is rate limited under the key message_type_limit for 500 ms, with a
            // TaggedCallback built from the message and the store as its callback.
            Duration rateLimit = AppUtils.fromMillis(500L);
            TaggedCallback diag = new TaggedCallback(message, 13, store);
            builder.rateLimitKey = "message_type_limit";
            builder.rateLimitMillis = rateLimit.toMillis();
            builder.rateLimitCallback = diag;
            builder.log();
            return;
        }
        StoredMessage storedMessage = new StoredMessage(message, policy, postpone);
        // The message is only queued here; it joins cachedMessages on the next getMessages call.
        store.pendingAdditions.add(storedMessage);
        messageIds.add(message.id);
        store.changeSignal.post(new StoredMessageAdded(storedMessage));
        String type = message.type;
        Integer current = pendingCounts.get(type);
        int incrementedCount = 0;
        if (current != null) {
            incrementedCount = current;
        }
        // With no entry, the count starts from 0, so the first message of a type sets it to 1.
        incrementedCount++;
        pendingCounts.put(type, incrementedCount);
        controller.requestBuilder.post(new MessageStoredEvent(policy));
    }
}

/*
 * Owns the objects used to send pending messages and wires them together at construction. The
 * constructor sets up a BooleanStateHolder with filters, a debounce and a message-count threshold,
 * and subscribes three RestoreTriggerHandler cases to it. It then registers a
 * PendingMessagesRestorer with the lifecycle's user-id flow. The static handlers run after
 * sending. handleMetaData logs metadata keys. handleSentMessages logs a per-type count, then
 * removes each sent message from the PendingMessageStore and signals its removal.
 */
package app.events;

import app.init.tasks.InitializationTask;
import app.metrix.task.WorkScheduler;
import app.util.AppUtils;

import changes.MessageSent;

import collections.CollectionUtils3;
import collections.MapUtils;

import config.AutomationStateHolder;
import config.MoshiHolder;
import config.SdkConfig;

import ir.dorravo.Dispatcher;
import ir.dorravo.UserAttributeStore;
import ir.dorravo.internal.messaging.message.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import app.logging.Logger2;

import reactive.Subscriptions;

import messagestore.PendingMessageStore;

import subscription.BooleanStateHolder;

import text.StringNumbers;

import time.Clock;

import tracking.MetaData;

import tracking.EventQueue;

import trigger.Defaults;

public final class MessagingController {
    /**
     * Threshold used when the remote count is absent, blank or not an integer.
     */
    private static final int DEFAULT_MIN_MSGS_TO_SEND = 10;
    /**
     * InitializationTask builds this value on the first getValue call, not in the constructor.
     */
    public final Lazy backoffFilter$delegate;
    public final Clock clock;
    public final Dispatcher dispatcher;
    public final UserAttributeStore deviceInfo;
    public final EventQueue eventQueue;
    public final WorkScheduler flushScheduler;
    public final AutomationStateHolder lifecycle;
    public final PendingMessageStore messageDao;
    public final BooleanStateHolder requestBuilder;
    public final SdkConfig remoteSettings;

    public MessagingController(PendingMessageStore messageDao, EventQueue eventQueue, Clock clock, UserAttributeStore deviceInfo, Dispatcher dispatcher, AutomationStateHolder lifecycle, WorkScheduler flushScheduler, SdkConfig remoteSettings, MoshiHolder moshiHolder) {
        this.messageDao = messageDao;
        this.eventQueue = eventQueue;
        this.clock = clock;
        this.deviceInfo = deviceInfo;
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.flushScheduler = flushScheduler;
        this.remoteSettings = remoteSettings;
        this.backoffFilter$delegate = LazyKt.lazy(new InitializationTask(moshiHolder, 10));
        BooleanStateHolder requestBuilder = new BooleanStateHolder();
        this.requestBuilder = requestBuilder;
        // Filters and subscriptions alternate. immediateFilter is set before handler case 0.
        // wheneverFilter and the debounce are set before case 1. wheneverFilterAlt and the
        // threshold are set before case 2. Keep this order when inserting steps.
        requestBuilder.filter(Defaults.immediateFilter);
        Subscriptions.subscribe(requestBuilder, new String[0], new RestoreTriggerHandler(this, 0));
        requestBuilder.filter(Defaults.wheneverFilter);
        // Reads the remote newMessageDebounceTimeToTriggerRequest value, passing
        // AppUtils.fromSeconds(5L) as the default.
        requestBuilder.debounce(remoteSettings.getLong("newMessageDebounceTimeToTriggerRequest", AppUtils.fromSeconds(5L)));
        Subscriptions.subscribe(requestBuilder, new String[0], new RestoreTriggerHandler(this, 1));
        requestBuilder.filter(Defaults.wheneverFilterAlt);
        // Remote value is read as text; blank means "not set" and keeps the default.
        String countValue = (String) remoteSettings.configEntry.get("messageCountToTriggerRequest");
        if (countValue == null) {
            countValue = "";
        }
        if (countValue.length() == 0) {
            countValue = null;
        }
        int messageCount = DEFAULT_MIN_MSGS_TO_SEND;
        if (countValue != null) {
            // A value of "25" sets the threshold to 25. A value of "ten" fails to parse, is logged
            // as not an integer, and leaves the threshold at 10.
            Integer parsed = StringNumbers.toIntOrNull(countValue);
            if (parsed == null) {
                SdkConfig.logInvalidValue("messageCountToTriggerRequest", countValue, "integer");
            } else {
                messageCount = parsed;
            }
        }
        // The threshold must be stored before the case 2 subscription below is made.
        requestBuilder.threshold = messageCount;
        Subscriptions.subscribe(requestBuilder, new String[0], new RestoreTriggerHandler(this, 2));
        PendingMessagesRestorer restorer = new PendingMessagesRestorer(this, 0);
        // The restorer is registered last, after all three subscriptions exist.
        lifecycle.userIdStateFlow.runWhenOpen(restorer);
    }

    /**
     * An event with metadata went out (billboard.MultiCaseLambda 11 and DispatchLambda 6, before
     * they end the task's run): the keys of its metadata are logged.
     */
    public static final void handleMetaData(MessagingController messagingController, List<MetaData> list) {
        // Only the keys are logged, never the metadata values.
        ArrayList<String> keys = new ArrayList<>(list.size());
        for (MetaData item : list) {
            keys.add(item.getKey());
        }
        Logger2.INSTANCE.info("Messaging", "Event sent with metadata " + keys);
    }

    /**
     * Logs the count of each message type, then updates the store once per message: its id joins
     * removedIds and leaves messageIds, MessageSent is emitted, and that type's pending count
     * drops by one.
     */
    public static final void handleSentMessages(MessagingController messagingController, ArrayList<Message> list) {
        Logger2 logger = Logger2.INSTANCE;
        StringBuilder sb2 = new StringBuilder("Parcel successfully sent with ").append(list.size())
                .append(" messages. Types: ");
        // LinkedHashMap keeps first-seen type order, so messages typed A, B, A group as A=2, B=1.
        LinkedHashMap messagesByType = new LinkedHashMap<>();
        for (Object item : list) {
            String type = ((Message) item).type;
            Object group = messagesByType.get(type);
            if (group == null) {
                group = new ArrayList<>();
                messagesByType.put(type, group);
            }
            ((List) group).add(item);
        }
        ArrayList typeCounts = new ArrayList<>(messagesByType.size());
        for (Map.Entry entry : (Set<Map.Entry>) messagesByType.entrySet()) {
            typeCounts.add(new Pair(entry.getKey(), Integer.valueOf(((List) entry.getValue()).size())));
        }
        logger.info("Messaging", sb2.append(MapUtils.toMap(typeCounts)).toString());
        PendingMessageStore messageDao = messagingController.messageDao;
        ArrayList arrayList = new ArrayList<>(CollectionUtils3.collectionSizeOrDefault(list, 10));
        for (Message message : list) {
            arrayList.add(new Pair(message.id, message.type));
        }
        for (Pair pair : (ArrayList<Pair>) arrayList) {
            String id = (String) pair.getFirst();
            String type = (String) pair.getSecond();
            // Both id sets change before MessageSent is emitted, so a listener reacting to the
            // signal already sees the id moved.
            messageDao.removedIds.add(id);
            messageDao.messageIds.remove(id);
            messageDao.changeSignal.accept(new MessageSent(id));
            LinkedHashMap countsByType = messageDao.pendingCounts;
            Integer count = (Integer) countsByType.get(type);
            // A stored count of 3 becomes 2. A type with no entry yet is stored as 0, computed as
            // 1 - 1.
            countsByType.put(type, (count == null ? 1 : count.intValue()) - 1);
        }
    }
}

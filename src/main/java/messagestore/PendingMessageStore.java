/*
 * Keeps the in-memory state of stored messages: a cached list, a queue of additions and a set of
 * removed ids that getMessages folds in lazily, the set of known ids, and a pending count per
 * type. It opens a SharedPreferences file in private mode and builds Moshi adapters for
 * StoredMessage and Message from the shared Moshi. Changes are signalled through changeSignal. The
 * constructor subscribes one callback to it before calling debounce with FLUSH_DELAY and one
 * after, and both callbacks share a single list.
 */
package messagestore;

import android.content.Context;
import android.content.SharedPreferences;

import callbacks.TaggedCallback;

import collections.EmptyList;
import collections.ListUtils;

import com.squareup.moshi.JsonAdapter;

import config.MoshiHolder;
import config.SdkConfig;

import app.device.Duration;

import ir.dorravo.internal.messaging.message.Message;
import ir.dorravo.internal.messaging.message.StoredMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import lambdas.ListCallback;

import signals.SignalSubscriptions;

import subscription.BooleanStateHolder;

import app.util.AppUtils;

public final class PendingMessageStore {
    /**
     * One second, passed to changeSignal.debounce.
     */
    public static final Duration FLUSH_DELAY = AppUtils.fromMillis(1000L);
    public final SdkConfig config;
    public final SharedPreferences preferences;
    public final JsonAdapter<StoredMessage> storedMessageAdapter;
    public final JsonAdapter<Message> messageAdapter;
    public final BooleanStateHolder changeSignal;
    public final LinkedHashMap<String, Integer> pendingCounts;
    /**
     * Starts as the shared EmptyList; getMessages replaces it whenever additions or removals are
     * waiting.
     */
    public List cachedMessages;
    public ArrayList<StoredMessage> pendingAdditions;
    public LinkedHashSet<String> removedIds;
    public final LinkedHashSet<String> messageIds;

    public PendingMessageStore(SdkConfig config, MoshiHolder moshiProvider, Context context) {
        this.config = config;
        // A mode of 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("metrix_message_store", 0);
        JsonAdapter<StoredMessage> adapter = moshiProvider.moshi.adapter(StoredMessage.class);
        this.storedMessageAdapter = adapter;
        JsonAdapter<Message> adapter2 = moshiProvider.moshi.adapter(Message.class);
        this.messageAdapter = adapter2;
        this.changeSignal = new BooleanStateHolder();
        this.pendingCounts = new LinkedHashMap<>();
        this.cachedMessages = EmptyList.INSTANCE;
        this.pendingAdditions = new ArrayList<>();
        this.removedIds = new LinkedHashSet<>();
        this.messageIds = new LinkedHashSet<>();
        // This one list is passed to both callbacks, so they share it.
        ArrayList arrayList = new ArrayList();
        SignalSubscriptions.subscribe(this.changeSignal, new String[0], new ListCallback(arrayList, 7));
        this.changeSignal.debounce(FLUSH_DELAY);
        SignalSubscriptions.subscribe(this.changeSignal, new String[0], new TaggedCallback(arrayList, 29, this));
    }

    /** Merges pending additions and removals into the cached list and returns it. */
    public final List getMessages() {
        List<StoredMessage> messages = this.cachedMessages;

        // Additions go after the cached entries in insertion order, and the queue is then swapped
        // for a fresh list.
        if (!this.pendingAdditions.isEmpty()) {
            List<StoredMessage> result = ListUtils.plus(messages, this.pendingAdditions);
            this.pendingAdditions = new ArrayList<>();
            messages = result;
        }

        // Removals are applied after additions, so a message added and removed before the same
        // call is dropped. For example, cached [a], added [b] and removed {a} gives [b].
        if (!this.removedIds.isEmpty()) {
            ArrayList<StoredMessage> filtered = new ArrayList<>();
            for (Iterator<StoredMessage> it = messages.iterator(); it.hasNext(); ) {
                StoredMessage sm = it.next();
                if (!this.removedIds.contains(sm.message.id)) {
                    filtered.add(sm);
                }
            }
            this.removedIds = new LinkedHashSet<>();
            messages = filtered;
        }

        // When nothing was waiting, the same cached list is returned unchanged.
        this.cachedMessages = messages;
        return messages;
    }
}

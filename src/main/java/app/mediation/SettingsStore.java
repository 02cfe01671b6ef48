/*
 * Key-value settings over a SharedPreferences file, with an in-memory overlay. Writes and removals
 * land in values and removedKeys and emit an event on a subject that is set up with TIMEOUT and
 * collected by an AdActionTask. persist copies the overlay and each cached holder's changes into
 * one editor, applies it and clears the overlay. Reads check removals first, then pending values,
 * then the file. Map and list holders are cached per key, so repeated lookups share one instance.
 */
package app.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import app.time.DurationFormatter;

import ir.tapsell.mediation.core.moshi.MoshiHolder;

import app.rx2.PassthroughSubject;

import app.init.tasks.InitializationTask;

import billboard.AdActionTask;

import app.billboard.support.BillboardUtils;

import app.device.Duration;

import com.squareup.moshi.Moshi;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SettingsStore {

    public static final Duration TIMEOUT = DurationFormatter.durationOf(500L);
    public final MoshiHolder json;

    public final SharedPreferences prefs;

    /**
     * Maps each key to the PersistentMap or PersistentList holder first created for it here.
     */
    public final LinkedHashMap cache;

    public final PassthroughSubject events;

    public final Lazy lazyHelper;

    // Pending writes that have not been persisted yet
    public final LinkedHashMap values;

    // Keys removed since the last persist
    public final LinkedHashSet removedKeys;

    public SettingsStore(MoshiHolder ctx, Context prefsInfo) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = prefsInfo.getSharedPreferences("tapsell_store", 0);
        this.json = ctx;
        this.prefs = sharedPreferences;
        this.cache = new LinkedHashMap();
        this.events = new PassthroughSubject();
        this.lazyHelper = LazyKt.lazy(new InitializationTask(this, 13));
        this.values = new LinkedHashMap();
        this.removedKeys = new LinkedHashSet();
        this.events.setCallback(TIMEOUT);
        BillboardUtils.collectWith(this.events, new AdActionTask(this, 27));
    }

    public final long getLong(String key) {
        // A pending removal hides any stored value and gives 0, even while the file still holds
        // one.
        if (this.removedKeys.contains(key)) {
            return 0L;
        }
        Object value = this.values.get(key);
        // A pending value of another type under the same key is ignored, and the file is read
        // instead.
        Long element = value instanceof Long ? (Long) value : null;
        if (element != null) {
            return element;
        }
        return prefs.getLong(key, 0);
    }

    public final synchronized void putValue(Object obj, String key) {
        this.values.put(key, obj);
        // A key is never both pending and removed: putting a key clears its removal, and removing
        // a key drops its pending value.
        this.removedKeys.remove(key);
        // Each change emits TRUE; the value stays only in memory until persist runs.
        this.events.emit(Boolean.TRUE);
    }

    public final synchronized void removeValue(String key) {
        this.values.remove(key);
        this.removedKeys.add(key);
        this.events.emit(Boolean.TRUE);
    }

    public static final PersistentMap getOrCreateHolder(
            SettingsStore store, String key, Class type) {
        LinkedHashMap cache = store.cache;
        // On a hit the cached holder is returned and type is ignored, so the first call for a key
        // fixes its holder.
        boolean containsKey = cache.containsKey(key);
        if (containsKey) {
            Object cached = cache.get(key);

            return (PersistentMap) cached;
        } else {
            PersistentMap holder = new PersistentMap(store, key, type);
            cache.put(key, holder);

            return holder;
        }
    }

    public static final PersistentList getCached(
            SettingsStore store, String key, Class mapType) {
        // This shares the cache with getOrCreateHolder, so each key should back only one kind of
        // holder.
        LinkedHashMap cache = store.cache;
        boolean containsKey = cache.containsKey(key);
        if (containsKey) {
            Object cached = cache.get(key);

            return (PersistentList) cached;
        } else {
            PersistentList holder = new PersistentList(store, key, mapType);
            cache.put(key, holder);

            return holder;
        }
    }

    public final Moshi getMoshi() {
        return this.json.moshi;
    }

    /** Like getLong: removals first, then pending writes, then prefs. */
    public final String getString(String key, String defaultValue) {
        if (this.removedKeys.contains(key)) {
            return defaultValue;
        }
        Object value = this.values.get(key);
        // A pending value that is not a String falls through to the file.
        if (value instanceof String) {
            return (String) value;
        }
        return prefs.getString(key, defaultValue);
    }

    public static final PersistentMap persistentMap(SettingsStore store, String key, Class type) {
        return getOrCreateHolder(store, key, type);
    }

    public final <T> Map<String, T> getOrCreateHolder(String key, Class<T> type) {
        return (Map<String, T>) getOrCreateHolder(this, key, type);
    }

    /**
     * Writes the pending values and removals and every holder's changes to the preferences file,
     * then clears the overlay. The events collector runs it after changes settle.
     */
    public final synchronized void persist() {
        SharedPreferences.Editor editor = prefs.edit();
        for (Object entry : this.values.entrySet()) {
            String key = (String) ((Map.Entry) entry).getKey();
            Object value = ((Map.Entry) entry).getValue();
            // Types are tested in this order; any other non-null value is stored as its toString
            // text (a Double 1.5 becomes "1.5"), and null values are skipped.
            if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value != null) {
                editor.putString(key, value.toString());
            }
        }
        // Removals go into the same editor after the puts; since a key is never in both sets, the
        // two steps don't clash.
        for (Object key : this.removedKeys) {
            editor.remove((String) key);
        }
        for (Object holder : this.cache.values()) {
            if (holder instanceof EditorApplier) {
                ((EditorApplier) holder).applyTo(editor);
            }
        }
        // apply updates the in-memory SharedPreferences at once and writes to disk later, so
        // clearing the overlay right away leaves reads returning the new values.
        editor.apply();
        this.values.clear();
        this.removedKeys.clear();
    }
}

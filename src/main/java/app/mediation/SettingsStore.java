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

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Key-value store over shared preferences with an in-memory overlay. Writes go to values and
 * removedKeys first, and reads check that overlay before prefs.
 */
public final class SettingsStore {

    public static final Duration TIMEOUT = DurationFormatter.durationOf(500L);
    public final MoshiHolder json;

    public final SharedPreferences prefs;

    public final LinkedHashMap cache;

    public final PassthroughSubject events;

    public final Lazy lazyHelper;

    // Pending writes that have not been persisted yet
    public final LinkedHashMap values;

    // Keys removed since the last persist
    public final LinkedHashSet removedKeys;

    public SettingsStore(MoshiHolder ctx, Context prefsInfo) {
        SharedPreferences sharedPreferences = prefsInfo.getSharedPreferences("tapsell_store", 0);
        this.json = ctx;
        this.prefs = sharedPreferences;
        this.cache = new LinkedHashMap();
        this.events = new PassthroughSubject();
        this.lazyHelper = LazyKt.lazy(new InitializationTask(this, 13));
        this.values = new LinkedHashMap();
        this.removedKeys = new LinkedHashSet();
        // Every put or remove emits TRUE on events, and the collector registered next receives
        // those signals.
        this.events.setCallback(TIMEOUT);
        BillboardUtils.collectWith(this.events, new AdActionTask(this, 27));
    }

    /**
     * A removal beats both the overlay and prefs, so a removed key reads 0 even while prefs still
     * holds it. A pending value that is not a Long is ignored and the read falls through to prefs.
     * An unknown key gives 0.
     */
    public final long getLong(String key) {
        if (this.removedKeys.contains(key)) {
            return 0L;
        }
        Object value = this.values.get(key);
        Long element = value instanceof Long ? (Long) value : null;
        if (element != null) {
            return element;
        }
        return prefs.getLong(key, 0);
    }

    /**
     * The key leaves removedKeys as well, because getLong checks removals first and would
     * otherwise keep hiding the new value.
     */
    public final void putValue(Object obj, String key) {
        this.values.put(key, obj);
        this.removedKeys.remove(key);
        this.events.emit(Boolean.TRUE);
    }

    /**
     * Drops any pending write for the key, so getLong returns 0 until the next put.
     */
    public final void removeValue(String key) {
        this.values.remove(key);
        this.removedKeys.add(key);
        this.events.emit(Boolean.TRUE);
    }

    /**
     * Keeps one holder per key, and a repeat call returns the first instance whatever type is
     * passed. The cache is shared with getCached, so a key already holding a list fails the cast
     * here.
     */
    public static final PersistentMap getOrCreateHolder(
            SettingsStore store, String key, Class type) {
        LinkedHashMap cache = store.cache;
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

    /**
     * Shares the cache with getOrCreateHolder, so a key already holding a map fails the cast here.
     */
    public static final PersistentList getCached(
            SettingsStore store, String key, Class mapType) {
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
}

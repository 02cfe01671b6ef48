/*
 * Settings-layout subclass of ImpressionTracker. reporter holds the PersistentMap, and listener is
 * read as a ListenerRegistry. size, clear and putEntry go straight to that map, and getTime is
 * getDuration under another name. persist hands the write to the settings store, then notifies
 * change listeners before ready listeners.
 */
package app.mediation;

import app.device.Duration;

import events.ListenerRegistry;

import ir.tapsell.mediation.core.moshi.MoshiHolder;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MoshiPreferenceStore extends ImpressionTracker implements ConfiguredAdComponent {
    public MoshiPreferenceStore(String str, SettingsStore settingsStore, MoshiHolder moshiHolder) {
        super(str, settingsStore, moshiHolder);
    }

    /** The stored entries (the PersistentMap). */
    @Override
    public Map getMap() {
        // Writes through this map go to PersistentMap, so they mark it dirty.
        return (Map) this.reporter;
    }

    /** Listeners of the stored config: on every change, and once it is first ready. */
    public ListenerRegistry getListeners() {
        return (ListenerRegistry) this.listener;
    }

    public ListenerRegistry getChanges() {
        return getListeners();
    }

    public Duration getTime(String key, Duration defaultValue) {
        return getDuration(key, defaultValue);
    }

    public MoshiPreferenceStore getPersister() {
        return this;
    }

    /** Writes the entries to the preferences file now, then tells the listeners. */
    public void persist() {
        ((PersistentMap) this.reporter).moshiProvider.persist();
        // Change listeners are told before ready listeners.
        getListeners().notifyChange();
        getListeners().notifyReady();
    }

    @Override
    public void notifyReady() {
        flush();
    }

    @Override
    public void runWhenReady(Function0 action) {
        runOnDispatcher(action);
    }

    // The map-collection role of the base class is not this store's.

    @Override
    public void clear() {
        // PersistentMap.clear empties both the data and expiry maps and marks the map dirty.
        getMap().clear();
    }

    @Override
    public int size() {
        // Counts data entries only, not expiry entries.
        return getMap().size();
    }

    @Override
    public Object elementAt(int index, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int indexOfKey(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int indexOfValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putEntry(Object key, Object value) {
        // PersistentMap.put casts the key to String, so a non-String key throws
        // ClassCastException.
        getMap().put(key, value);
    }

    @Override
    public void removeAt(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object setValueAt(int index, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTableName() {
        throw new UnsupportedOperationException();
    }
}

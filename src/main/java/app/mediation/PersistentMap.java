/*
 * Map view over one SharedPreferences entry. Values live in a lazily loaded data map, and expiry
 * times in a second lazy map, both loaded through LazyMapLoader from the SettingsStore. Every
 * mutation method sets dirty and emits TRUE on the store's events. When dirty, applyTo drops
 * expired entries, writes the data map as JSON under key and the expiry map under key plus
 * "_expire", and clears dirty. Non-String keys read as absent for get, containsKey and remove,
 * while put casts its key.
 */
package app.mediation;

import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.markers.KMutableMap;

public final class PersistentMap implements EditorApplier, Map, KMutableMap {
    public final Lazy dataMap;
    /**
     * Set only by markDirty and cleared only by applyTo. While it is false, applyTo writes
     * nothing.
     */
    public boolean dirty;
    public final Lazy expiryMap;
    public final String key;
    public final Lazy mapAdapter;
    public final SettingsStore moshiProvider;
    public final Class valueType;

    public PersistentMap(SettingsStore settingsStore, String str, Class cls) {
        this.moshiProvider = settingsStore;
        this.key = str;
        this.valueType = cls;
        // The three loaders differ only by case number. Each map loads on first access, not here.
        this.mapAdapter = LazyKt.lazy(new LazyMapLoader(settingsStore, this, 0));
        this.dataMap = LazyKt.lazy(new LazyMapLoader(settingsStore, this, 2));
        this.expiryMap = LazyKt.lazy(new LazyMapLoader(settingsStore, this, 1));
    }

    public final void markDirty() {
        this.dirty = true;
        // dirty is set before the event is emitted, so anything reacting to the event sees it as
        // true.
        this.moshiProvider.events.emit(Boolean.TRUE);
    }

    @Override
    public void clear() {
        ((Map) this.dataMap.getValue()).clear();
        ((Map) this.expiryMap.getValue()).clear();
        markDirty();
    }

    @Override
    public boolean containsKey(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return ((Map) this.dataMap.getValue()).containsKey((String) obj);
    }

    @Override
    public boolean containsValue(Object obj) {
        return ((Map) this.dataMap.getValue()).containsValue(obj);
    }

    @Override
    public Set entrySet() {
        // entrySet and keySet return the data map's own views. Changes made through them skip
        // markDirty and leave expiry entries in place.
        return ((Map) this.dataMap.getValue()).entrySet();
    }

    @Override
    public Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return ((Map) this.dataMap.getValue()).get((String) obj);
    }

    @Override
    public Set keySet() {
        return ((Map) this.dataMap.getValue()).keySet();
    }

    @Override
    public void putAll(Map map) {
        ((Map) this.dataMap.getValue()).putAll(map);
        System.currentTimeMillis();
        markDirty();
    }

    @Override
    public Object remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        String str = (String) obj;
        // Removed from both maps, so an expiry time cannot outlive its value.
        Object t = ((Map) this.dataMap.getValue()).remove(str);
        ((Map) this.expiryMap.getValue()).remove(str);
        markDirty();
        return t;
    }

    @Override
    public int size() {
        return ((Map) this.dataMap.getValue()).size();
    }

    @Override
    public String toString() {
        return ((Map) this.dataMap.getValue()).entrySet().toString();
    }

    @Override
    public Collection values() {
        return ((Map) this.dataMap.getValue()).values();
    }

    @Override
    public boolean isEmpty() {
        return ((Map) this.dataMap.getValue()).isEmpty();
    }

    @Override
    public Object put(Object obj, Object t) {
        String str = (String) obj;
        Object tPut = ((Map) this.dataMap.getValue()).put(str, t);
        markDirty();
        return tPut;
    }

    @Override
    public void applyTo(SharedPreferences.Editor editor) {
        if (this.dirty) {
            // Expiry values are compared with epoch millis. An entry is dropped when now is at or
            // past its time, so an expiry of 1000 at now 1000 is removed.
            long jCurrentTimeMillis = System.currentTimeMillis();
            // Collect keys whose expiry time has passed, then drop them before persisting.
            LinkedHashSet linkedHashSet = null;
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.expiryMap.getValue()).entrySet()) {
                if (jCurrentTimeMillis >= ((Number) entry.getValue()).longValue()) {
                    // The set is only created once something has expired, so no allocation happens
                    // when nothing has.
                    if (linkedHashSet == null) {
                        linkedHashSet = new LinkedHashSet();
                    }
                    linkedHashSet.add(entry.getKey());
                }
            }
            // Keys are removed after the loop rather than while iterating the same entry set,
            // which would risk ConcurrentModificationException.
            if (linkedHashSet != null) {
                for (String str : (LinkedHashSet<String>) linkedHashSet) {
                    ((Map) this.expiryMap.getValue()).remove(str);
                    ((Map) this.dataMap.getValue()).remove(str);
                }
            }
            // The data map goes through mapAdapter, while the expiry map uses the store's shared
            // lazyHelper adapter.
            String strF = ((JsonAdapter) this.mapAdapter.getValue()).toJson((Map) this.dataMap.getValue());
            editor.putString(this.key, strF);
            Map value3 = (Map) this.expiryMap.getValue();
            editor.putString(this.key.concat("_expire"), ((JsonAdapter) this.moshiProvider.lazyHelper.getValue()).toJson(value3));
            // Only fills the editor. Committing or applying it is left to the caller.
            this.dirty = false;
        }
    }
}

/*
 * Records a session key in a preferences-backed index as one edit applied to MutablePreferences.
 * If the key is already current, its entry is moved into the index unless no key holds it or the
 * holder's name equals owner. Otherwise the key is added to the index, becomes current and raises
 * a shared count. Before that, once the count would reach 30, the smallest string held in any
 * string set is evicted.
 */
package app.profile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.support.SdkHelpers;

import kotlin.jvm.functions.Function1;

public final class EvictionUpdateAction implements Function1 {
    public final String key;
    public final String owner;
    public final Preferences.Key indexKey;

    public EvictionUpdateAction(SessionIndexStore sessionIndexStore, String key, String owner, Preferences.Key indexKey) {
        this.key = key;
        this.owner = owner;
        this.indexKey = indexKey;
    }

    @Override
    public final Object invoke(Object obj) {
        long count;
        Set<String> values;
        MutablePreferences prefs = (MutablePreferences) obj;
        Preferences.Key countKey = SessionIndexStore.countKey;
        Preferences.Key currentKey = SessionIndexStore.currentKey;
        String evictedKeyName = "";
        String current = (String) SdkHelpers.getOrDefaultValue(prefs, currentKey, "");
        String key = this.key;
        if (current.equals(key)) {
            Preferences.Key foundKey = SessionIndexStore.findKeyFor(prefs, key);
            // Leaves prefs untouched when no key holds this entry or when the key that holds it is
            // named after owner.
            if (foundKey == null || foundKey.getName().equals(this.owner)) {
                return null;
            }
            SessionIndexStore.removeEntry(prefs, key);
            Preferences.Key indexKey = this.indexKey;
            // A missing index reads as an empty set. Copying into a new HashSet gives a fresh
            // value to write back, and adding a key that is already indexed leaves it unchanged.
            Collection indexed = (Collection) SdkHelpers.getOrDefaultValue(prefs, indexKey, new HashSet());
            HashSet updated = new HashSet(indexed);
            updated.add(key);
            prefs.set(indexKey, updated);
            return null;
        }
        long storedCount = ((Long) SdkHelpers.getOrDefaultValue(prefs, countKey, 0L)).longValue();
        // Eviction runs only when the next count would equal 30. A stored 29 drops one value and
        // falls to 28, and the final write then stores 29, so the count never reaches 30. A stored
        // 5 simply becomes 6.
        if (storedCount + 1 != 30) {
            count = storedCount;
        } else {
            long currentCount = ((Long) SdkHelpers.getOrDefaultValue(prefs, countKey, 0L)).longValue();
            Set smallestSet = new HashSet();
            String smallest = null;
            // Find the lexicographically smallest value stored in any string set
            for (Map.Entry entry : (Set<Map.Entry>) (Set) prefs.asMap().entrySet()) {
                if (entry.getValue() instanceof Set) {
                    values = (Set) entry.getValue();
                    for (String value : values) {
                        if (smallest == null || smallest.compareTo(value) > 0) {
                            evictedKeyName = ((Preferences.Key) entry.getKey()).getName();
                            smallestSet = values;
                            smallest = value;
                        }
                    }
                }
            }
            // The set is copied before the removal, so the stored set is replaced through
            // prefs.set instead of being changed in place.
            Set remaining = new HashSet(smallestSet);
            remaining.remove(smallest);
            evictedKeyName.getClass();
            prefs.set(new Preferences.Key(evictedKeyName), remaining);
            count = currentCount - 1;
            prefs.set(countKey, Long.valueOf(count));
        }
        Preferences.Key indexKey = this.indexKey;
        Collection indexed = (Collection) SdkHelpers.getOrDefaultValue(prefs, indexKey, new HashSet());
        HashSet updated = new HashSet(indexed);
        updated.add(key);
        prefs.set(indexKey, updated);
        // count is either the unchanged stored value or the value after eviction, so the increment
        // applies on both paths.
        prefs.set(countKey, Long.valueOf(count + 1));
        prefs.set(currentKey, key);
        return null;
    }
}

package app.profile;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The preferences that index stored entries by owner: each owner's key holds the set of entries
 * it owns, beside the entry count, the current entry and the last write's time. WriteLongAction
 * and EvictionUpdateAction edit them.
 */
public final class SessionIndexStore {
    public static final Preferences.Key<Long> timestampKey = PreferencesKeys.longKey("timestamp");
    public static final Preferences.Key<Long> countKey = PreferencesKeys.longKey("count");
    public static final Preferences.Key<String> currentKey = PreferencesKeys.stringKey("current");

    private SessionIndexStore() {
    }

    /** The owner's key whose set holds entry, or null when no set holds it. */
    public static Preferences.Key<?> findKeyFor(MutablePreferences prefs, String entry) {
        for (Map.Entry<Preferences.Key<?>, Object> stored : prefs.asMap().entrySet()) {
            if (stored.getValue() instanceof Set && ((Set<?>) stored.getValue()).contains(entry)) {
                return stored.getKey();
            }
        }
        return null;
    }

    /** Takes entry out of the set that holds it; a set left empty is removed. */
    @SuppressWarnings("unchecked")
    public static void removeEntry(MutablePreferences prefs, String entry) {
        Preferences.Key<Set<String>> key = (Preferences.Key<Set<String>>) findKeyFor(prefs, entry);
        if (key == null) {
            return;
        }
        Set<String> remaining = new HashSet<>(prefs.get(key));
        remaining.remove(entry);
        if (remaining.isEmpty()) {
            prefs.remove(key);
        } else {
            prefs.set(key, remaining);
        }
    }
}

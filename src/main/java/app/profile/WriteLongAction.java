/*
 * Stores the given timestamp under SessionIndexStore.timestampKey as one MutablePreferences edit,
 * replacing any earlier value, and returns null.
 */
package app.profile;

import kotlin.jvm.functions.Function1;

public final class WriteLongAction implements Function1 {
    public final long timestamp;

    public WriteLongAction(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences) obj;
        prefs.set(SessionIndexStore.timestampKey, this.timestamp);
        return null;
    }
}

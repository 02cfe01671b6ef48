/*
 * Holds one boolean preference under a key that is checked on construction. setValue writes the
 * new value through the owner's SharedPreferences and then stores it in the value field.
 */
package app.config;

import android.content.SharedPreferences;

import app.signin.service.ArgumentChecks;

public final class BooleanFlagStore {
    public boolean loaded;
    public boolean value;
    public final boolean defaultValue;
    public final PreferenceSource owner;
    public final String key;

    public BooleanFlagStore(PreferenceSource owner, String key, boolean defaultValue) {
        this.owner = owner;
        ArgumentChecks.checkString(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = owner.getPreferences().edit();
        editor.putBoolean(key, value);
        // apply() queues the disk write asynchronously, so the value field is updated before the
        // write is guaranteed to be on disk.
        editor.apply();
        this.value = value;
    }
}

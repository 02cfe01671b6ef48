/*
 * Implements ValueSetter by saving a string under a fixed key through the object held in
 * preferences.
 */
package config;

import app.device.Duration;

public final class PreferenceSetter implements ValueSetter {
    public final String key;
    public final Object preferences;

    public PreferenceSetter(String key, Duration preferences) {
        this.key = key;
        this.preferences = preferences;
    }

    @Override
    public void set(Object value) {
        // The value must be a String. Preferences is cast to PersistentStoreFactory, and save
        // receives the text first and the key second.
        String text = (String) value;
        ((PersistentStoreFactory) preferences).save(text, key);
    }

    public PreferenceSetter(PersistentStoreFactory preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    /** Stores value through holder (a ValueSetter), the preference named property. */
    public static void set(Object holder, Object property, Object value) {
        ((ValueSetter) holder).set(value);
    }
}

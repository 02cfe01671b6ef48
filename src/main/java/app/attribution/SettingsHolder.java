/*
 * Wraps one MessageAdapters instance as immutable settings and rejects null at construction.
 */
package app.attribution;

import java.util.Objects;

import messagestore.MessageAdapters;

public final class SettingsHolder {
    public final MessageAdapters settings;

    public SettingsHolder(MessageAdapters settings) {
        this.settings = Objects.requireNonNull(settings);
    }
}

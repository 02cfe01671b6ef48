package app.mediation;

import ir.tapsell.mediation.core.moshi.MoshiHolder;

/**
 * Uses the settings constructor, so its getters read the PersistentMap for the given key.
 */
public final class MoshiPreferenceStore extends ImpressionTracker {
    public MoshiPreferenceStore(String str, SettingsStore settingsStore, MoshiHolder moshiHolder) {
        super(str, settingsStore, moshiHolder);
    }
}

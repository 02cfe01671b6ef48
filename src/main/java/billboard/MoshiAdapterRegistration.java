package billboard;

import app.mediation.ImpressionTracker;
import app.mediation.SettingsStore;
import ir.tapsell.mediation.core.moshi.MoshiHolder;

/**
 * Adds nothing. All three arguments go unchanged to ImpressionTracker.
 */
public final class MoshiAdapterRegistration extends ImpressionTracker {
    public MoshiAdapterRegistration(String slotId, SettingsStore settingsStore, MoshiHolder moshiHolder) {
        super(slotId, settingsStore, moshiHolder);
    }
}

package billboard;

import app.mediation.ImpressionTracker;
import app.mediation.SettingsStore;
import ir.tapsell.mediation.core.moshi.MoshiHolder;

/**
 * All three arguments go unchanged to ImpressionTracker; changes tells the store's listeners of a
 * newly stored config.
 */
public final class MoshiAdapterRegistration extends ImpressionTracker {
    /** Told when a newly fetched config has been stored here. */
    public final mediationcore.ConfigChangeNotifier changes = new mediationcore.ConfigChangeNotifier();

    public MoshiAdapterRegistration(String slotId, SettingsStore settingsStore, MoshiHolder moshiHolder) {
        super(slotId, settingsStore, moshiHolder);
    }
}

package format;

import app.mediation.MoshiPreferenceStore;

/** The configId of the impression reports: the mediation user id stored in the core config (empty before it is known). */
public final class IdLimits {
    private IdLimits() {}

    public static String defaultFormat(MoshiPreferenceStore store) {
        return store.getString("userId", "");
    }
}

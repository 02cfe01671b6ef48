// Stand-in: the crash reporter's Settings (expiry, session data, feature flags, on-demand upload limits), under the name SignalCollector's settings parser builds.
package app.settings;

import app.session.SessionConfig;

/** Crash-report settings as SignalCollector builds them: when they expire, the session and feature parts, and the upload rate limits. */
public final class Settings {
    public final long expiresAtMillis;
    public final SessionConfig sessionConfig;
    public final com.bumptech.glide.load.engine.j_2 featureFlags;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;
    public final com.google.firebase.b_2 options;

    public Settings(long expiresAtMillis, SessionConfig sessionConfig, com.bumptech.glide.load.engine.j_2 featureFlags,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds,
            com.google.firebase.b_2 options) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionConfig = sessionConfig;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
        this.options = options;
    }
}

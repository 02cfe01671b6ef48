/*
 * Supplies a one-entry map for storage snapshots that reports the session count, computed as the
 * stored session number plus one.
 */
package app.session;

import ir.tapsell.mediation.sentry.SentryReporter;

import java.util.Collections;
import java.util.Map;

import snapshot.StorageSnapshotSource;

public final class SessionCountProvider implements StorageSnapshotSource {
    public final SessionState counter;
    public final SentryReporter sentry;

    public SessionCountProvider(final SessionState sessionState, final SentryReporter sentry) {
        sessionState.getClass();
        this.counter = sessionState;
        this.sentry = sentry;
    }

    @Override
    public final Map getSessionCount() {
        // The value is the stored number plus one, so a stored 4 is reported as 5.
        // Collections.singletonMap returns an immutable map.
        final Map singletonMap = Collections.singletonMap("Session Count", this.counter.getSessionNumber2() + 1);
        singletonMap.getClass();
        return singletonMap;
    }
}

/*
 * Insertion-ordered map from generated log id to the queued LogEvent.
 */
package app.sentry;

import java.util.LinkedHashMap;

public final class PendingEvents {
    public final LinkedHashMap<String, LogEvent> events = new LinkedHashMap<>();
}

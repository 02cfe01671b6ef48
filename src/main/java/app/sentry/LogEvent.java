/*
 * Immutable record of one log entry queued for reporting; SentryAppender builds it with
 * null-valued extras already removed.
 */
package app.sentry;

import java.util.Map;

import app.logging.LogLevel;

public final class LogEvent {
    public final Map extras;
    public final LogLevel level;
    public final String message;
    public final Throwable throwable;

    public LogEvent(String message, LogLevel level, Map extras, Throwable th) {
        this.message = message;
        this.level = level;
        this.extras = extras;
        this.throwable = th;
    }
}

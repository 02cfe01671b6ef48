/*
 * Turns the report setting into either a periodic background task or a cancellation.
 */
package app.sentry;

import billboard.BackgroundTaskSpec;

import app.time.DurationFormatter;

import app.device.Duration;

import scheduler.TaskScheduler;

public final class SentryReportScheduler {
    public final TaskScheduler emitter;
    public final SentryConfig settings;

    public SentryReportScheduler(SentryConfig settings, TaskScheduler emitter) {
        this.settings = settings;
        this.emitter = emitter;
    }

    public final void scheduleReport() {
        // Disabled by default; when off, any earlier scheduled report work is cancelled by its
        // fixed name.
        if (this.settings.environment.getBoolean("sentryReportEnabled", false)) {
            // The interval falls back to seven days when the setting is absent.
            Duration duration = this.settings.environment.getDuration("sentryReportInterval", DurationFormatter.ofDays(7L));
            TaskScheduler taskScheduler = this.emitter;
            BackgroundTaskSpec task = new BackgroundTaskSpec(duration, 3);
            TaskScheduler.schedule(taskScheduler, task);
            return;
        }
        this.emitter.cancel("tapsell_sentry_report");
    }
}

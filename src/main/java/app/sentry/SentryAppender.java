/*
 * Log listener that turns qualifying AppLogger entries into LogEvents and schedules a delayed task
 * for each. accept drops null-valued extras, stores the event in the shared PendingEvents under a
 * random UUID, and passes that UUID both to enqueueDelayed and as the "log-id" input.
 * refreshLogging adds or removes this listener and sets the minimum level from settings.
 */
package app.sentry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

import collections.MapUtils;

import app.logging.AppLogger;
import app.logging.LogEntry;
import app.logging.LogLevel;
import app.logging.Report2;

import app.device2.PermissionUtils;

import androidx.work.Data;

import scheduler.TaskScheduler;

public final class SentryAppender implements LogEntry {
    public final TaskScheduler emitter;
    public LogLevel minLevel;
    public boolean registered;
    public final SentryConfig settings;
    public final PendingEvents store;

    public SentryAppender(SentryConfig settings, TaskScheduler emitter, PendingEvents store) {
        this.settings = settings;
        this.emitter = emitter;
        this.store = store;
        // WTF until refreshLogging reads a level; also the fallback when the level setting is
        // empty.
        this.minLevel = LogLevel.WTF;
    }

    @Override
    public final void accept(Report2 entry) {
        Pair pairFrom;
        LogLevel logLevel = entry.origin;
        // Only forward entries at or above the configured level, unless the entry forces it
        if (!entry.isPersisted && (entry.isRetry || logLevel.compareTo(this.minLevel) < 0)) {
            // Reached for a non-persisted entry that is a retry or ranks before minLevel in
            // LogLevel declaration order; a persisted entry always passes.
            return;
        }
        String str = entry.message;
        Map map = entry.extras;
        ArrayList arrayList = new ArrayList();
        Iterator it = map.entrySet().iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            // Reset on each pass so an entry with a null value adds nothing.
            pairFrom = null;
            if (!hasNext) {
                break;
            }
            Map.Entry entry2 = (Map.Entry) it.next();
            Object key = entry2.getKey();
            Object value = entry2.getValue();
            if (value != null) {
                pairFrom = new Pair(key, value);
            }
            if (pairFrom != null) {
                arrayList.add(pairFrom);
            }
        }
        LogEvent logEvent = new LogEvent(str, logLevel, MapUtils.toMap(arrayList), entry.error);
        PendingEvents pendingEvents = this.store;
        // A fresh random id keys each event, so two identical entries are stored separately.
        String string = UUID.randomUUID().toString();
        pendingEvents.events.put(string, logEvent);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("log-id", string);
        Data data = new Data(linkedHashMap);
        PermissionUtils.validate(data);
        TaskScheduler.enqueueDelayed(this.emitter, SentryLogReportTask.instance, string, data, null, 8);
    }

    public final void refreshLogging() {
        // Logging counts as enabled when the setting is absent.
        if (this.settings.environment.getBoolean("sentryLoggingEnabled", true)) {
            // The registered flag keeps repeated calls from adding this listener twice.
            if (!this.registered) {
                AppLogger appLogger = AppLogger.instance;
                synchronized (appLogger) {
                    appLogger.listeners.add(this);
                }
                this.registered = true;
            }
            String string = this.settings.environment.getString("sentryLogLevel", "");
            // An empty string means unset; LogLevel.valueOf needs an exact constant name and
            // throws IllegalArgumentException otherwise.
            if (string.length() <= 0) {
                string = null;
            }
            LogLevel logLevelValueOf = null;
            if (string != null) {
                logLevelValueOf = LogLevel.valueOf(string);
            }
            if (logLevelValueOf == null) {
                logLevelValueOf = LogLevel.WTF;
            }
            this.minLevel = logLevelValueOf;
        } else {
            // Disabling unregisters but keeps the last minLevel, which the next enabled refresh
            // overwrites.
            AppLogger appLogger = AppLogger.instance;
            synchronized (appLogger) {
                appLogger.listeners.remove(this);
            }
            this.registered = false;
        }
    }
}

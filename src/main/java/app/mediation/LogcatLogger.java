/*
 * Forwards log reports to Android logcat, filtered by a minimum level that is read from the
 * preference store on every report. The level used is the report's parent level when it is set,
 * and its origin otherwise. When data logging is on, the tag and message also carry the report's
 * tags and extras. Each level then maps to the matching Log method, with the error attached when
 * the report has one.
 */
package app.mediation;

import android.util.Log;

import app.bridge.StringHelper;

import app.logging.LogEntry;
import app.logging.LogLevel;
import app.logging.Report2;

import collections.ListUtils;

import text.StringUtils;

public final class LogcatLogger implements LogEntry {

    public final MoshiPreferenceStore config;

    public LogcatLogger(MoshiPreferenceStore config) {
        this.config = config;
    }

    @Override
    public final void accept(Report2 report) {
        LogLevel origin = report.origin;
        String string = this.config.getString("logcatLogLevel", "");
        // An empty stored value counts as unset, which makes INFO the minimum.
        string = string.length() > 0 ? string : null;
        LogLevel minLevel;
        if (string == null) {
            minLevel = LogLevel.INFO;
        } else {
            // A stored name that matches no LogLevel constant makes valueOf throw
            // IllegalArgumentException.
            minLevel = LogLevel.valueOf(string);
        }

        // A non-null parent overrides origin, both for filtering and for choosing the Log method.
        LogLevel level = report.parent;
        if (level == null) {
            level = origin;
        }

        // The report passes only when its level is declared no earlier than minLevel in the enum;
        // a level equal to minLevel passes.
        if (minLevel.compareTo(level) <= 0) {
            String tag;
            if (!this.config.getBoolean("logcatLogDataEnabled", false)) {
                tag = "Mediation";
            } else {
                // With data logging on, the tag gains the report's tags, joined by IdExtractor and
                // shortened by StringUtils.truncate.
                tag = "Mediation " + StringUtils.truncate(23, ListUtils.joinToString(report.tags, " , ", null, null, IdExtractor.ID_EXTRACTOR, 30));
            }

            String message = report.message;
            boolean dataEnabled = this.config.getBoolean("logcatLogDataEnabled", false);
            Throwable error = report.error;
            // Extras are appended after two spaces when data logging is on or the report is
            // urgent, so urgent reports show their extras even with data logging off.
            if (dataEnabled
                || report.isUrgent) {
                message = StringHelper.builderOf(message, "  ").append(report.extras).toString();
            }

            // Without an error, a null message becomes an empty string before it reaches Log.
            if (error == null) {
                // A level outside these six cases logs nothing.
                switch (level) {
                    case TRACE:
                        if (message == null) {
                            message = "";
                        }

                        Log.v(tag, message);
                        return;
                    case DEBUG:
                        if (message == null) {
                            message = "";
                        }

                        Log.d(tag, message);
                        return;
                    case INFO:
                        if (message == null) {
                            message = "";
                        }

                        Log.i(tag, message);
                        return;
                    case WARN:
                        if (message == null) {
                            message = "";
                        }

                        Log.w(tag, message);
                        return;
                    case ERROR:
                        if (message == null) {
                            message = "";
                        }

                        Log.e(tag, message);
                        return;
                    case WTF:
                        if (message == null) {
                            message = "";
                        }

                        Log.wtf(tag, message);
                        return;
                    default:
                        return;
                }
            } else {
                switch (level) {
                    case TRACE:
                        Log.v(tag, message, error);
                        return;
                    case DEBUG:
                        Log.d(tag, message, error);
                        return;
                    case INFO:
                        Log.i(tag, message, error);
                        return;
                    case WARN:
                        Log.w(tag, message, error);
                        return;
                    case ERROR:
                        Log.e(tag, message, error);
                        return;
                    case WTF:
                        // With an error but no message, WTF uses the overload that takes only the
                        // throwable.
                        if (message == null) {
                            Log.wtf(tag, error);
                        } else {
                            Log.wtf(tag, message, error);
                        }
                    default:
                }
            }
        }
    }
}

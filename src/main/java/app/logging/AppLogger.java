/*
 * Central logger that turns calls into Report2 entries and hands each one to the registered
 * LogEntry handlers. Callers use level-specific helpers or free-form argument lists, and both the
 * static varargs methods and the instance (String, Object...) methods parse their arguments
 * through build, so they accept the same forms. There is one shared instance reached under several
 * alias fields, and the map and list fields likewise alias two maps and one list. log is
 * synchronized and checks the level. It then dispatches directly, or hands reports carrying a
 * session id to ExecutorHelpers.
 */
package app.logging;

import app.mediation.ExecutorHelpers;
import ir.dorravo.callbacks.ActionRunner;

import collections.CollectionUtils2;
import collections.MapUtils;

import ir.tapsell.mediation.core.TapsellUnhandledException;
import ir.tapsell.sdk.q0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;

public final class AppLogger {
    public static final AppLogger instance = new AppLogger();
    // The same logger under the names its callers read.
    public static final AppLogger INSTANCE = instance;
    public static final AppLogger DebugLogger = instance;
    public static final AppLogger debugLogger = instance;
    public static final AppLogger shared = instance;
    public static final AppLogger logger = instance;
    public static final AppLogger debug = instance;
    public final LinkedHashMap filters = new LinkedHashMap();
    /**
     * TRACE is the first LogLevel constant, so the compareTo checks in log and dispatch pass every
     * report; raising this value would drop reports below the new level.
     */
    public final LogLevel minLevel = LogLevel.TRACE;
    public final LinkedHashMap sinkMap = new LinkedHashMap();
    /**
     * Handlers run in the order they were added. Because listeners and logHandlers are this same
     * list, adding a handler under either name adds it here.
     */
    public final ArrayList sinks = new ArrayList();
    // The reports waiting per aggregation key, and each key's timer, under their callers' names.
    public final LinkedHashMap newMetrics = filters;
    public final LinkedHashMap pendingEvents = filters;
    public final LinkedHashMap metricsHolder = sinkMap;
    public final LinkedHashMap pendingTimers = sinkMap;
    // The handlers under the name the crash-report appender registers itself in.
    public final ArrayList listeners = sinks;
    /**
     * The handlers every report is dispatched to (LogcatLogger writes them to logcat).
     */
    public static final List<LogEntry> logHandlers = instance.sinks;

    public AppLogger() {
    }

    public final void dispatch(Report2 report) {
        // The level is checked again because dispatch is public and can be reached without going
        // through log.
        if (report.origin.compareTo(this.minLevel) < 0) {
            return;
        }
        ArrayList sinks = this.sinks;
        // The size is read once, so a handler added while a report is being dispatched does not
        // receive that report.
        int size = sinks.size();
        for (int i = 0; i < size; i++) {
            ((LogEntry) sinks.get(i)).accept(report);
        }
    }

    public final void debugTagged(String str, String str2, Pair... pairArr) {
        // All single-tag helpers follow this shape: the first string becomes the only tag, the
        // second becomes the message, and the pairs become the extras map built by MapUtils.mapOf
        // over a copy of the varargs array.
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.DEBUG, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 24));
    }

    public final void debugMulti(String str, String str2, String str3, Pair... pairArr) {
        // The two tags keep the order they were passed in, and the third string is the message.
        log(new Report2(this, str3, CollectionUtils2.setOf(new Tag[]{new Tag(str), new Tag(str2)}), LogLevel.DEBUG, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 24));
    }

    public final void errorTagged(String str, String str2, Pair... pairArr) {
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.ERROR, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorWithCause(String str, Throwable th, Pair... pairArr) {
        // No message is set; the throwable and the tag carry the detail.
        log(new Report2(this, null, q0_2.q(new Tag(str)), LogLevel.ERROR, th, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorMulti(String str, String str2, String str3, Pair... pairArr) {
        log(new Report2(this, str3, CollectionUtils2.setOf(new Tag[]{new Tag(str), new Tag(str2)}), LogLevel.ERROR, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorWithCauseTagged(String str, String str2, Throwable th, Pair... pairArr) {
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.ERROR, th, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorBillboard(String str, Pair... pairArr) {
        // Uses a fixed set of three tags, so the caller supplies only the message and extras.
        log(new Report2(this, str, CollectionUtils2.setOf(new Tag[]{new Tag("Billboard"), new Tag("Show"), new Tag("Activity")}), LogLevel.ERROR, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorMultiWithCause(String str, String str2, String str3, Throwable th, Pair... pairArr) {
        log(new Report2(this, str3, CollectionUtils2.setOf(new Tag[]{new Tag(str), new Tag(str2)}), LogLevel.ERROR, th, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final Report2 infoEntry() {
        // Builds an INFO report without logging it; nothing reaches a handler until the caller
        // sends it, which routes it back through submit.
        return new Report2(this, null, null, LogLevel.INFO, null, null, null, 59);
    }

    public final Report2 warnEntry() {
        return new Report2(this, null, null, LogLevel.WARN, null, null, null, 59);
    }

    public final void infoTagged(String str, String str2, Pair... pairArr) {
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.INFO, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 24));
    }

    /**
     * The method is synchronized, so concurrent callers run one at a time, and the direct dispatch
     * path runs under this lock.
     */
    public final synchronized void log(Report2 report2) {
        if (report2.origin.compareTo(this.minLevel) < 0) {
            return;
        }
        // Entries with a session id are handed to the executor before dispatch
        if (report2.sessionId != null) {
            ExecutorHelpers.executeComputation(new ActionRunner(report2, 5, this));
        } else {
            dispatch(report2);
        }
    }

    public final void traceTagged(String str, String str2, Pair... pairArr) {
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.TRACE, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 24));
    }

    public final void traceMulti(String str, String str2, String str3, Pair... pairArr) {
        log(new Report2(this, str3, CollectionUtils2.setOf(new Tag[]{new Tag(str), new Tag(str2)}), LogLevel.TRACE, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 24));
    }

    public final void warnTagged(String str, String str2, Pair... pairArr) {
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.WARN, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void warnMulti(String str, String str2, String str3, Pair... pairArr) {
        log(new Report2(this, str3, CollectionUtils2.setOf(new Tag[]{new Tag(str), new Tag(str2)}), LogLevel.WARN, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void unhandled(TapsellUnhandledException tapsellUnhandledException, Pair... pairArr) {
        // Logged at WTF, the highest level, with a fixed message, the "Tapsell" tag and the
        // exception as the cause.
        log(new Report2(this, "Unhandled exception occurred in Tapsell SDK", q0_2.q(new Tag("Tapsell")), LogLevel.WTF, tapsellUnhandledException, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    /**
     * Report2.send hands the report back here.
     */
    public final void submit(Report2 report2) {
        log(report2);
    }

    /**
     * Builds a report from the forms callers pass: the leading strings are the tags and then the
     * message (a single string is the message, or the tag when a throwable follows it), then an
     * optional throwable, then pairs for the extras (arrays of them are spread, nulls skipped).
     */
    private static Report2 build(LogLevel level, Object[] args) {
        ArrayList strings = new ArrayList();
        int i = 0;
        // Scanning stops at the first argument that is not a CharSequence. Strings that appear
        // after the throwable or after a pair are never tags, and putPairs then ignores them.
        while (i < args.length && args[i] instanceof CharSequence) {
            strings.add(args[i].toString());
            i++;
        }
        Throwable error = null;
        // Only one throwable is taken, and only directly after the strings; a second throwable
        // reaches putPairs and is dropped.
        if (i < args.length && args[i] instanceof Throwable) {
            error = (Throwable) args[i];
            i++;
        }
        LinkedHashMap extras = new LinkedHashMap();
        for (; i < args.length; i++) {
            putPairs(extras, args[i]);
        }
        String message = null;
        int tagCount = strings.size();
        // && binds tighter than ||. Example: ("Net", "Ad", "timed out", ex) gives tags Net and Ad,
        // message "timed out" and cause ex. ("Net", ex) gives tag Net and no message. ("hello")
        // gives message "hello" and no tags. With no strings at all, there are no tags and no
        // message.
        if (tagCount == 1 && error == null || tagCount > 1) {
            message = (String) strings.get(tagCount - 1);
            tagCount--;
        }
        LinkedHashSet tags = new LinkedHashSet();
        for (int t = 0; t < tagCount; t++) {
            tags.add(new Tag((String) strings.get(t)));
        }
        return new Report2(instance, message, tags, level, error, null, extras);
    }

    private static void putPairs(LinkedHashMap extras, Object arg) {
        if (arg instanceof Pair) {
            // The key is String.valueOf of the first element, so a null first element becomes
            // "null". A repeated key overwrites the earlier value but keeps its original position
            // in the LinkedHashMap.
            extras.put(String.valueOf(((Pair) arg).getFirst()), ((Pair) arg).getSecond());
        } else if (arg instanceof Object[]) {
            // Nested arrays are spread recursively; null elements, and anything that is neither a
            // Pair nor an array, are skipped.
            for (Object item : (Object[]) arg) {
                putPairs(extras, item);
            }
        }
    }

    private static Object[] withFirst(String first, Object[] rest) {
        // Prepends the fixed first string so instance methods can share build. That string becomes
        // a tag when more strings follow it, and otherwise becomes the message.
        Object[] args = new Object[rest.length + 1];
        args[0] = first;
        System.arraycopy(rest, 0, args, 1, rest.length);
        return args;
    }

    /**
     * Logs at the given level from the same argument forms; the loggers in other packages write
     * through here.
     */
    public static void write(LogLevel level, Object[] args) {
        // Goes through log, so the same level check and session routing apply as for every other
        // entry point.
        instance.log(build(level, args));
    }

    // Called on the class (AppLogger.debug(...)).

    public static void trace(Object... args) {
        instance.log(build(LogLevel.TRACE, args));
    }

    public static void debug(Object... args) {
        instance.log(build(LogLevel.DEBUG, args));
    }

    public static void log(Object... args) {
        instance.log(build(LogLevel.DEBUG, args));
    }

    public static void logDebug(Object... args) {
        instance.log(build(LogLevel.DEBUG, args));
    }

    public static void info(Object... args) {
        instance.log(build(LogLevel.INFO, args));
    }

    public static void logEvent(Object... args) {
        instance.log(build(LogLevel.INFO, args));
    }

    public static void warn(Object... args) {
        // The static methods differ only in the level they pass to build: trace uses TRACE; debug,
        // log and logDebug use DEBUG; info and logEvent use INFO; warn uses WARN; error and
        // logError use ERROR.
        instance.log(build(LogLevel.WARN, args));
    }

    public static void error(Object... args) {
        instance.log(build(LogLevel.ERROR, args));
    }

    public static void logError(Object... args) {
        instance.log(build(LogLevel.ERROR, args));
    }

    /**
     * An INFO entry to fill in and send.
     */
    public static Report2 info() {
        return instance.infoEntry();
    }

    /**
     * Returns an unsent WARN report to fill in, built the same way as info().
     */
    public static Report2 warning() {
        return instance.warnEntry();
    }

    // Called on a logger (AppLogger.instance.warn(...)).

    public final void verbose(String first, Object... rest) {
        // verbose maps to TRACE; the instance methods below only choose a level and then parse the
        // arguments like the static forms.
        log(build(LogLevel.TRACE, withFirst(first, rest)));
    }

    public final void debug(String first, Object... rest) {
        log(build(LogLevel.DEBUG, withFirst(first, rest)));
    }

    public final void log(String first, Object... rest) {
        log(build(LogLevel.DEBUG, withFirst(first, rest)));
    }

    public final void logMessage(String first, Object... rest) {
        log(build(LogLevel.DEBUG, withFirst(first, rest)));
    }

    public final void info(String first, Object... rest) {
        log(build(LogLevel.INFO, withFirst(first, rest)));
    }

    public final void logEvent(String first, Object... rest) {
        log(build(LogLevel.INFO, withFirst(first, rest)));
    }

    public final void warn(String first, Object... rest) {
        log(build(LogLevel.WARN, withFirst(first, rest)));
    }

    public final void logWarning(String first, Object... rest) {
        log(build(LogLevel.WARN, withFirst(first, rest)));
    }

    public final void error(String first, Object... rest) {
        log(build(LogLevel.ERROR, withFirst(first, rest)));
    }

    public final void errorMultiCause(String first, Object... rest) {
        // Same as error; any cause is taken from the arguments by build.
        log(build(LogLevel.ERROR, withFirst(first, rest)));
    }

    /**
     * An exception that escaped to a thread's handler, logged like unhandled.
     */
    public final void logException(TapsellUnhandledException exception, Pair... pairArr) {
        unhandled(exception, pairArr);
    }

    public final Report2 entry() {
        // entry, newEntry and newReport all return an unsent INFO report.
        return infoEntry();
    }

    public final Report2 newEntry() {
        return infoEntry();
    }

    public final Report2 newReport() {
        return infoEntry();
    }

    public final Report2 errorEntry() {
        // Returns an unsent ERROR report built like the INFO and WARN ones.
        return new Report2(this, null, null, LogLevel.ERROR, null, null, null, 59);
    }

    public final Report2 report() {
        // Unlike the other entry factories, report() returns a WARN report.
        return warnEntry();
    }
}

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

import kotlin.Pair;

public final class AppLogger {
    /**
     * minLevel is final and set to TRACE, the lowest level, so the level checks in log and
     * dispatch never drop a report.
     */
    public static final AppLogger instance = new AppLogger();
    public final LinkedHashMap filters = new LinkedHashMap();
    public final LogLevel minLevel = LogLevel.TRACE;
    public final LinkedHashMap sinkMap = new LinkedHashMap();
    public final ArrayList sinks = new ArrayList();

    public AppLogger() {
    }

    /**
     * Hands the report to every sink in list order. The size is read once, so a sink added during
     * the loop is not reached on this call.
     */
    public final void dispatch(Report2 report) {
        if (report.origin.compareTo(this.minLevel) < 0) {
            return;
        }
        ArrayList sinks = this.sinks;
        int size = sinks.size();
        for (int i = 0; i < size; i++) {
            ((LogEntry) sinks.get(i)).accept(report);
        }
    }

    public final void debugTagged(String str, String str2, Pair... pairArr) {
        // The pairs are copied into a fresh array before mapOf sees them, so the caller's varargs
        // array is not passed on. The same holds in every helper below.
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.DEBUG, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 24));
    }

    public final void debugMulti(String str, String str2, String str3, Pair... pairArr) {
        // The first two arguments become tags and the third is the message.
        log(new Report2(this, str3, CollectionUtils2.setOf(new Tag[]{new Tag(str), new Tag(str2)}), LogLevel.DEBUG, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 24));
    }

    public final void errorTagged(String str, String str2, Pair... pairArr) {
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.ERROR, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorWithCause(String str, Throwable th, Pair... pairArr) {
        // Carries only a tag and the cause; the message is null.
        log(new Report2(this, null, q0_2.q(new Tag(str)), LogLevel.ERROR, th, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorMulti(String str, String str2, String str3, Pair... pairArr) {
        log(new Report2(this, str3, CollectionUtils2.setOf(new Tag[]{new Tag(str), new Tag(str2)}), LogLevel.ERROR, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorWithCauseTagged(String str, String str2, Throwable th, Pair... pairArr) {
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.ERROR, th, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorBillboard(String str, Pair... pairArr) {
        // Always uses the same three fixed tags.
        log(new Report2(this, str, CollectionUtils2.setOf(new Tag[]{new Tag("Billboard"), new Tag("Show"), new Tag("Activity")}), LogLevel.ERROR, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    public final void errorMultiWithCause(String str, String str2, String str3, Throwable th, Pair... pairArr) {
        log(new Report2(this, str3, CollectionUtils2.setOf(new Tag[]{new Tag(str), new Tag(str2)}), LogLevel.ERROR, th, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }

    /**
     * Only builds an entry; nothing is logged until it is passed to log.
     */
    public final Report2 infoEntry() {
        return new Report2(this, null, null, LogLevel.INFO, null, null, null, 59);
    }

    public final Report2 warnEntry() {
        return new Report2(this, null, null, LogLevel.WARN, null, null, null, 59);
    }

    public final void infoTagged(String str, String str2, Pair... pairArr) {
        log(new Report2(this, str2, q0_2.q(new Tag(str)), LogLevel.INFO, null, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 24));
    }

    /**
     * Synchronized, so two log calls on this instance never dispatch at the same time. A direct
     * call to dispatch takes no lock.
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
        // Always logged at WTF under the Tapsell tag with a fixed message.
        log(new Report2(this, "Unhandled exception occurred in Tapsell SDK", q0_2.q(new Tag("Tapsell")), LogLevel.WTF, tapsellUnhandledException, null, MapUtils.mapOf((Pair[]) Arrays.copyOf(pairArr, pairArr.length)), 16));
    }
}

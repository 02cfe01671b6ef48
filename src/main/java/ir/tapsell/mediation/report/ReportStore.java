/*
 * Keeps ad reports in a persisted list under the key "ad-reports" until the report-posting code
 * sends them. addReport logs and drops duplicates and wipes the whole list once it reaches a
 * configurable cap. It then logs the new report with LogLevel.TRACE, appends it and emits TRUE on
 * reportSubject so listeners know a report is waiting. getReports and getBodyMapper hand the list
 * and the list adapter to the sending side.
 */
package ir.tapsell.mediation.report;

import billboard.MoshiAdapterProvider;

import com.squareup.moshi.JsonAdapter;

import app.logging.AppLogger;
import app.logging.LogLevel;
import app.logging.Report2;
import app.logging.Tag;
import app.mediation.MoshiPreferenceStore;
import app.mediation.PersistentList;
import app.mediation.SettingsStore;
import app.rx2.PassthroughSubject;

import app.signin.service.ClockSource;

import ir.tapsell.mediation.core.moshi.MoshiHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import mediator.AdNetworkConfigRepository;
import mediator.StateMaps;

import scheduler.TaskScheduler;

public final class ReportStore {

    public final TaskScheduler reportAdapterFactory;
    public final AdNetworkConfigRepository reportStorage;
    public final MoshiPreferenceStore limits;
    public final StateMaps clock;
    public final ClockSource clockSource;
    public final Lazy lazyAdapter;
    public final PersistentList<Report> pendingReports;

    public final PassthroughSubject reportSubject;

    /** The pending reports under the name the report-posting callback reads (raw, so any chunk removes). */
    public final java.util.List getReports() {
        return this.pendingReports;
    }
    public final Lazy lazyJsonAdapter;

    public ReportStore(
            TaskScheduler reportAdapterFactory,
            AdNetworkConfigRepository reportStorage,
            MoshiPreferenceStore limits,
            StateMaps clock,
            ClockSource clockSource,
            MoshiHolder moshiHolder,
            SettingsStore settingsStore
    ) {
        this.reportAdapterFactory = reportAdapterFactory;
        this.reportStorage = reportStorage;
        this.limits = limits;
        this.clock = clock;
        this.clockSource = clockSource;
        // Built through Kotlin lazy, so the adapter lookup waits until getBodyMapper is first
        // called and is then reused.
        this.lazyAdapter = LazyKt.lazy(new MoshiAdapterProvider(moshiHolder, 3));
        this.pendingReports =
                SettingsStore.getCached(settingsStore, "ad-reports", Report.class);
        this.reportSubject = new PassthroughSubject();
        // Lazily built adapter that addReport uses to render a single report as JSON in its log
        // lines.
        this.lazyJsonAdapter =
                LazyKt.lazy(new MoshiAdapterProvider(moshiHolder, 2));
    }


    public final void addReport(Report report) {
        // Duplicates are found with the list's contains, so Report equality decides. A duplicate
        // is only logged, never stored or announced.
        if (pendingReports.contains(report)) {
            AppLogger.instance.log(
                    "Mediator",
                    "Report",
                    "Duplicate ad report was provided",
                    new Pair("report", ((JsonAdapter) this.lazyJsonAdapter.getValue()).toJson(report))
            );
        } else {
            // The cap is read from limits by the key maxStoredReportsCount, with 1500 passed
            // alongside it. Reaching the cap clears every pending report, not just the oldest. For
            // example, with a cap of 1500, adding a report while 1500 are stored wipes them and
            // leaves a list of one.
            if (pendingReports.size() >= this.limits.getInt(1500, "maxStoredReportsCount")) {
                AppLogger.instance.log(
                        "Mediator",
                        "Report",
                        "Too many reports are already pending. The storage will be wiped out."
                );
                pendingReports.clear();
            }

            Report2 mediatorReport =
                    AppLogger.instance.newReport();
            mediatorReport.message = "New report was provided";
            mediatorReport.addTags(new Tag("Mediator"), new Tag("Report"));
            mediatorReport.putExtra(((JsonAdapter) this.lazyJsonAdapter.getValue()).toJson(report), "report");
            mediatorReport.parent = LogLevel.TRACE;

            mediatorReport.send();

            // The report is stored before the subject fires, so a listener reacting to the emit
            // already finds it in the list.
            pendingReports.add(report);
            reportSubject.emit(Boolean.TRUE);
        }
    }

    /** The JSON adapter of a list of reports, as the report poster sizes its chunks with it. */
    public final JsonAdapter getBodyMapper() {
        return (JsonAdapter) this.lazyAdapter.getValue();
    }
}

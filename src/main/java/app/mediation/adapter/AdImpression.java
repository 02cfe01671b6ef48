/*
 * Base impression for interstitial, native and rewarded ads that ties fill data to an AdConfig
 * listener and turns the network's show callbacks into reports. onOpened and onClicked forward to
 * the inherited onVerified and onClick. onRewarded stores whether the view was completed or
 * skipped in closeReason, and onClosed later reports whatever closeReason holds. So if onClosed
 * comes without any prior onRewarded, the Closed report carries UNKNOWN.
 */
package app.mediation.adapter;

import app.mediation.ExecutorHelpers;
import app.mediation.ImpressionTracker;
import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.report.Report;
import ir.dorravo.callbacks.ActionRunner;
import app.mediation.ad.AdConfig;
import app.mediation.ad.AdListener;
import app.mediation.unit.AdUnitInfo;
import format.IdLimits;

public abstract class AdImpression extends ImpressionTracker implements ListenerProvider {

    /**
     * Also passed to the superclass as its listener; getAdConfig returns it unless a subclass
     * overrides that method.
     */
    public final AdConfig adConfig;
    /** How the ad ended, as the network's show callbacks told it. */
    public AdUnitInfo closeReason = AdUnitInfo.UNKNOWN;

    public AdImpression(AdFillInfo data, AdConfig adConfig, ir.tapsell.mediation.report.ReportStore reporter) {
        super(data, adConfig, reporter);
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Both listener lookups go through getAdConfig, so a subclass overriding getAdConfig changes
     * what they return as well.
     */
    @Override
    public AdListener findListener() {
        return getAdConfig();
    }

    @Override
    public AdListener getListener() {
        return getAdConfig();
    }

    /**
     * Adds a Closed report built from the fill data, the reporter's limits and the current time,
     * then posts an ActionRunner with code 28 to the UI executor when a config exists. A null
     * adUnitInfo fails at getClass before any report is added.
     */
    public final void reportClosed(AdUnitInfo adUnitInfo) {
        adUnitInfo.getClass();

        // The inherited reporter and data fields must hold a ReportStore and an AdFillInfo, or
        // these casts throw ClassCastException.
        ir.tapsell.mediation.report.ReportStore report = (ir.tapsell.mediation.report.ReportStore) this.reporter;
        AdFillInfo fillInfo = (AdFillInfo) this.data;
        report.addReport(new Report.Impression.Closed(
                fillInfo.requestId,
                fillInfo.waterfallId,
                fillInfo.zoneId,
                IdLimits.defaultFormat(report.limits),
                fillInfo.connectionType,
                fillInfo.adNetwork,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                report.clockSource.getTimeInfo(),
                adUnitInfo));

        AdConfig config = getAdConfig();
        if (config != null) {
            ExecutorHelpers.executeUi(new ActionRunner(config, 28, adUnitInfo));
        }
    }

    /** The network shows the ad: the impression counts as verified. */
    public void onOpened() {
        onVerified();
    }

    public void onClicked() {
        onClick();
    }

    /** Only a rewarded impression reports the reward; every kind remembers how the ad ended. */
    public void onRewarded(int amount, boolean completed) {
        closeReason = completed ? AdUnitInfo.COMPLETED : AdUnitInfo.SKIPPED;
    }

    public void onClosed() {
        reportClosed(closeReason);
    }
}

/*
 * Rewarded impression that keeps its listener typed as AdListenerAdapter and returns it from
 * getAdConfig, findListener and getListener. When onRewarded reports a completed view, it records
 * COMPLETED as the close reason, adds a Rewarded report and posts a MultiTaskLambda with code 20
 * to the UI executor. A skipped view only records SKIPPED, and the Closed report still comes from
 * onClosed afterwards.
 */
package app.mediation.adapter;

import app.mediation.ExecutorHelpers;
import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.report.Report;
import app.lambdas.MultiTaskLambda;
import app.mediation.ad.AdConfig;
import app.mediation.ad.AdListener;
import format.IdLimits;
import mediator.AdListenerAdapter;

public final class RewardedImpression extends AdImpression {

    /**
     * The same object handed to the superclass as adConfig, kept here with its narrower type.
     */
    public final AdListenerAdapter rewardedConfig;

    public RewardedImpression(AdFillInfo data, AdListenerAdapter rewardedConfig, ir.tapsell.mediation.report.ReportStore reporter) {
        super(data, rewardedConfig, reporter);
        this.rewardedConfig = rewardedConfig;
    }

    @Override
    public final AdConfig getAdConfig() {
        return rewardedConfig;
    }

    /**
     * Unlike the Closed report this one carries no AdUnitInfo; the reporter and data casts must
     * succeed just as in reportClosed.
     */
    public final void reportRewarded() {
        ir.tapsell.mediation.report.ReportStore report = (ir.tapsell.mediation.report.ReportStore) this.reporter;
        AdFillInfo fillInfo = (AdFillInfo) this.data;
        report.addReport(new Report.Impression.Rewarded(
                fillInfo.requestId,
                fillInfo.waterfallId,
                fillInfo.zoneId,
                IdLimits.defaultFormat(report.limits),
                fillInfo.connectionType,
                fillInfo.adNetwork,
                fillInfo.subNetwork,
                fillInfo.requestResponseLatency,
                report.clockSource.getTimeInfo()));

        AdListenerAdapter adListener = this.rewardedConfig;
        if (adListener != null) {
            ExecutorHelpers.executeUi(new MultiTaskLambda(adListener, 20));
        }
    }

    @Override
    public final AdListener findListener() {
        return this.rewardedConfig;
    }

    @Override
    public final AdListener getListener() {
        return this.rewardedConfig;
    }

    @Override
    public void onRewarded(int amount, boolean completed) {
        // Calling super first keeps closeReason current for onClosed; only a completed view is
        // reported as rewarded.
        super.onRewarded(amount, completed);
        if (completed) reportRewarded();
    }
}

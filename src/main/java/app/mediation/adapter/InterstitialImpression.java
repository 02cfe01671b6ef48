/*
 * Interstitial impression that keeps AdImpression's behavior unchanged, including recording
 * completed or skipped for the close report.
 */
package app.mediation.adapter;

import ir.tapsell.mediation.ad.AdFillInfo;

import app.mediation.ad.AdConfig;

public final class InterstitialImpression extends AdImpression {

    public InterstitialImpression(AdFillInfo data, AdConfig adConfig, ir.tapsell.mediation.report.ReportStore reporter) {
        super(data, adConfig, reporter);
    }
}

/*
 * Native impression that keeps AdImpression's behavior unchanged, with no reward reporting.
 */
package app.mediation.adapter;

import ir.tapsell.mediation.ad.AdFillInfo;

import app.mediation.ad.AdConfig;

public final class NativeImpression extends AdImpression {

    public NativeImpression(AdFillInfo data, AdConfig adConfig, ir.tapsell.mediation.report.ReportStore reporter) {
        super(data, adConfig, reporter);
    }
}

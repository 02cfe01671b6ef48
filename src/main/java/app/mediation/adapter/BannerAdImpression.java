/*
 * Banner impression that adds nothing to ImpressionTracker beyond a constructor taking AdFillInfo
 * and a plain AdListener.
 */
package app.mediation.adapter;

import ir.tapsell.mediation.ad.AdFillInfo;

import app.mediation.ad.AdListener;
import app.mediation.ImpressionTracker;

public final class BannerAdImpression extends ImpressionTracker {

    public BannerAdImpression(AdFillInfo data, AdListener listener, ir.tapsell.mediation.report.ReportStore reporter) {
        super(data, listener, reporter);
    }
}

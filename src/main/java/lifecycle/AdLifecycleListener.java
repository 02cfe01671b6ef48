package lifecycle;

import app.mediation.unit.AdUnitInfo;

/** Hears what happens to a shown ad: its state, a click, a message, and how it ended. */
public interface AdLifecycleListener {

    void onAdStateChanged();

    void onAdClicked();

    void onAdMessage(String adId);

    void onAdResult(AdUnitInfo result);
}

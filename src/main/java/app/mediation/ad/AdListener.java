package app.mediation.ad;

import app.mediation.unit.AdUnitInfo;

/**
 * What a shown ad tells the one who showed it: clicked, the impression, a failed show and how it
 * closed. The callers use several names for each event (ImpressionTracker through AdClickAction
 * and ActionRunner, the show listeners MultiHolder and mediator.AdListenerAdapter): each listener
 * implements one name of an event and the others hand on to it.
 */
public interface AdListener {

    void onAdClicked();

    /** The impression (ImpressionTracker.onVerified through AdClickAction kind 1). */
    default void onAdEvent() {
        onComplete();
    }

    default void onComplete() {
        onAdFinished();
    }

    default void onAdFinished() {
    }

    /** A failed show with the network's message (ImpressionTracker.onFailed, ActionRunner 27). */
    default void onAdReady(String message) {
        onError(message);
    }

    default void onError(String message) {
        onAdEvent(message);
    }

    default void onAdEvent(String message) {
    }

    /** The ad closed, with how it ended (AdImpression.reportClosed through ActionRunner 28). */
    default void onError(AdUnitInfo completionState) {
        onFill(completionState);
    }

    default void onFill(AdUnitInfo completionState) {
    }
}

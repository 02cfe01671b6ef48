package app.mediation.unit;

/**
 * How a shown ad ended: the completion state of an impression (AdImpression.closeReason), sent to
 * the engine with OnAdClosed (AdShowCompletionData) and in the closed-impression report.
 */
public enum AdUnitInfo {
    COMPLETED,
    SKIPPED,
    UNKNOWN
}

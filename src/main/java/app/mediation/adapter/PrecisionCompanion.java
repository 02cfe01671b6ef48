package app.mediation.adapter;

/**
 * Precision's companion; it holds nothing of its own.
 */
public final class PrecisionCompanion {
}

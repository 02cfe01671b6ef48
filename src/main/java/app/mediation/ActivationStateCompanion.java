package app.mediation;

/** The companion object of ActivationState; it declares no members. */
public final class ActivationStateCompanion {
}

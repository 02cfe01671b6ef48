/*
 * Two activation states, and isDisabled is true only for IN_ACTIVE.
 */
package app.mediation;

public enum ActivationState {
    ACTIVE, IN_ACTIVE;

    public static final ActivationStateCompanion Companion = new ActivationStateCompanion();

    public final boolean isDisabled() {
        return this == IN_ACTIVE;
    }
}

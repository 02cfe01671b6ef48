package ir.tapsell.mediation.unity;

/**
 * Declares no fields or methods, so it carries no state.
 */
public final class UnityGateway {

}

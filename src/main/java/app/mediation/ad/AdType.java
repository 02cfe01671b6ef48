package app.mediation.ad;

/**
 * The ad formats. JSON reads and writes the constant names, and the polymorphic ad requests use
 * them as their "type" labels.
 */
public enum AdType {
    REWARDED,
    INTERSTITIAL,
    BANNER,
    NATIVE,
    PRE_ROLL,
    APP_OPEN
}

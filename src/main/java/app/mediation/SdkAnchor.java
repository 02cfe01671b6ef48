package app.mediation;

/**
 * Marks this SDK's own package: ExecutorHelpers takes the package prefix from its name.
 */
public final class SdkAnchor {
    private SdkAnchor() {
    }
}

package app.inapp;

/**
 * Holds the canonical name of {@link NotificationParams}.
 */
public abstract class ClassNames {
    /**
     * This is evaluated once, when ClassNames is initialized.
     */
    public static final String CANONICAL_NAME =
            NotificationParams.class.getCanonicalName();
}

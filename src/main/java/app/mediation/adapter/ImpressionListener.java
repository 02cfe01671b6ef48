package app.mediation.adapter;

/**
 * The events of a shown ad's impression, which ImpressionTracker reports and hands on to the ad's
 * listener: a click, a failure with its message, and the verified impression.
 */
public interface ImpressionListener {

    void onClick();

    void onFailed(String message);

    void onVerified();
}

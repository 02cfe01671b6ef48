/*
 * Callback contract that reports ad errors and ad events as string pairs.
 */
package billboard;

public interface StringPairListener {

    void onAdError(String errorCode, String errorMessage);

    void onAdEvent(String eventName, String eventData);
}

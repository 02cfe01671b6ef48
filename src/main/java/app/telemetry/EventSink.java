/*
 * Callback contract: receives an int and an object per value, then a completion call.
 */
package app.telemetry;

public interface EventSink {
    void onFinished();

    void onValue(int insets, Object windowManager);
}

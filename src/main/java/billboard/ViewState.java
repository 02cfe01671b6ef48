/*
 * States a view can be in: active, paused, paused while on screen, and destroyed.
 */
package billboard;

public enum ViewState {
    ACTIVE,
    PAUSED,
    ONSCREEN_PAUSED,
    DESTROYED;

}

/*
 * Implements VideoListener without adding any behavior of its own, for use wherever such a
 * listener must be supplied.
 */
package app.bridge;

import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public final class EmptyVideoListener implements VideoListener{

}

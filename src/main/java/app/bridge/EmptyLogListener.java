/*
 * Implements LogListener without adding any behavior of its own, for use wherever such a listener
 * must be supplied.
 */
package app.bridge;

import com.ironsource.mediationsdk.logger.LogListener;

public final class EmptyLogListener implements LogListener {

}

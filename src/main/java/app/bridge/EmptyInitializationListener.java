/*
 * Implements InitializationListener without adding any behavior of its own, for use wherever such
 * a listener must be supplied.
 */
package app.bridge;

import com.ironsource.mediationsdk.sdk.InitializationListener;

public final class EmptyInitializationListener implements InitializationListener{

}

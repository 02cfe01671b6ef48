/*
 * Shared error values for an ad network that is disabled, has an adapter that cannot be created,
 * or does not support the requested ad type. Each passes its message text to the parent.
 */
package mediator;

import app.device2.ConnectionType;

public final class AdNetworkError extends ConnectionType {
    public static final AdNetworkError NOT_ENABLED = new AdNetworkError("The adNetworks was not enabled.");
    public static final AdNetworkError COULD_NOT_INSTANTIATE = new AdNetworkError("Could not instantiate adapter class. Probably not implemented.");
    public static final AdNetworkError UNSUPPORTED_AD_TYPE = new AdNetworkError("Adapter does not support the requested ad type.");

    public AdNetworkError(String str) {
        super(str);
    }
}

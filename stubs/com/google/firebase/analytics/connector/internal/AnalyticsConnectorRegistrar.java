/* Stand-in: firebase-analytics' component registrar for the analytics connector (no served artifact
 * here); zza is its factory, which builds the connector from the component container. Only the
 * called member. */
package com.google.firebase.analytics.connector.internal;

public final class AnalyticsConnectorRegistrar {
    public static Object zza(Object container) {
        throw new UnsupportedOperationException("Firebase analytics connector is not available");
    }
}

/*
 * Stand-in: firebase-components' optional (deferred) provider as SwitchRunnable case 21 fills it:
 * the handler waiting for the provider, and the delegate, EMPTY until the provider arrives.
 */
package app.inject;

import com.google.firebase.inject.Provider;

public final class DeferredProvider {
    public static final Object EMPTY = new Object();

    /** Told once when the provider becomes available. */
    public interface Handler {
        void onProviderAvailable(Provider<?> provider);
    }

    public Handler handler;
    public Object delegate = EMPTY;

    public DeferredProvider(Handler handler) {
        this.handler = handler;
    }
}

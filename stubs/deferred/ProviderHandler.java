// Stand-in: firebase-components' Deferred.DeferredHandler, under the name the app's copies implement.
package deferred;

import com.google.firebase.inject.Provider;

/** Told the provider of a deferred dependency once it becomes available. */
public interface ProviderHandler {
    void handle(Provider<?> provider);
}

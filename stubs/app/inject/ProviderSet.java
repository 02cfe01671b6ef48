/*
 * Stand-in: firebase-components' lazy set of providers as SwitchRunnable case 22 fills it:
 * providers wait in pendingProviders until values exists.
 */
package app.inject;

import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ProviderSet {
    public Set<Object> values;
    public final Set<Provider<?>> pendingProviders = ConcurrentHashMap.newKeySet();
}

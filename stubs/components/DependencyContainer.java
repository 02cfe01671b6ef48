// Stand-in: firebase-components' ComponentContainer (by type or by key), under the name billboard.ComponentContainerImpl implements.
package components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import java.util.Set;

/**
 * A container that hands out registered dependencies (the components library's ComponentContainer
 * under another name), by type or by DependencyKey. billboard.ComponentContainerImpl implements it.
 */
public interface DependencyContainer {
    Object get(Class cls);

    Provider getProvider(Class cls);

    Deferred getDeferred(Class cls);

    Object getUnchecked(DependencyKey key);

    Provider getProvider(DependencyKey key);

    Deferred getDeferred(DependencyKey key);

    Set getSet(DependencyKey key);

    Provider getProviderOfSet(DependencyKey key);
}

// Stand-in: Dagger's dagger.internal.Provider, under the name the app's component fields hold.
package app.singleton;

/**
 * A provider of one dependency, as the components' fields hold them.
 */
public interface Provider<T> extends ComponentSource {
    @Override
    T get();
}

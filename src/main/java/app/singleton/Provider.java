package app.singleton;

/**
 * A provider of one dependency, as the components' fields hold them.
 */
public interface Provider<T> extends ComponentSource {
    @Override
    T get();
}

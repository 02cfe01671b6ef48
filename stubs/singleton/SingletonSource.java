// Stand-in: Dagger's Lazy (one shared instance on request), under the name the first commit's DoubleCheck copy implements.
package singleton;

/**
 * A source that gives one shared instance on request (ComponentContainerImpl kind 7 reads the
 * Sentry settings through it; app.singleton.DoubleCheck implements it).
 */
public interface SingletonSource {
    Object get();
}

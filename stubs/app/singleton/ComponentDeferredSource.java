// Stand-in: Dagger's javax.inject.Provider (get), under the name the first commit's DoubleCheck and SingleCheck copies hold and the app's factories implement.
package app.singleton;

/**
 * Supplies a dependency on request; the factories of the hand-built object graph implement it.
 */
public interface ComponentDeferredSource {
    Object get();
}

package app.singleton;

/**
 * Supplies a dependency on request; the factories of the hand-built object graph implement it.
 */
public interface ComponentDeferredSource {
    Object get();
}

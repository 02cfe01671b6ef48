package app.singleton;

/**
 * A source of one dependency, as the dispatcher's factories read their inputs.
 */
public interface ComponentSource extends ComponentDeferredSource {
}

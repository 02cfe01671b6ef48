// Stand-in: Dagger's Factory (a provider of one dependency), under the name the app's factories read their inputs by.
package app.singleton;

/**
 * A source of one dependency, as the dispatcher's factories read their inputs.
 */
public interface ComponentSource extends ComponentDeferredSource {
}

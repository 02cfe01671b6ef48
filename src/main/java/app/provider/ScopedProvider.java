/*
 * Marker interface: adds no members, only a distinct type over ComponentProvider.
 */
package app.provider;

import app.mediation.components.ComponentProvider;

public interface ScopedProvider extends ComponentProvider {
}

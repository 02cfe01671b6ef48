package app.provider;

import app.mediation.components.ComponentProvider as Provider2;

/**
 * Marker type: adds no members to Provider2.
 */
public interface ScopedProvider extends Provider2 {
}

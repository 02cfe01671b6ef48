package app.provider;

import inject.Provider2;

/**
 * Marker type: adds no members to Provider2.
 */
public interface ScopedProvider extends Provider2 {
}

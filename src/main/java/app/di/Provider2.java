/*
 * Marker interface that adds no members to Provider.
 */
package app.di;

import app.singleton.Provider;

public interface Provider2 extends Provider {
}

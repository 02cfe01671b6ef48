/*
 * Adds no members of its own to ScopedProvider.
 */
package billboard;

import app.provider.ScopedProvider;

public interface ShapeListener extends ScopedProvider {
}

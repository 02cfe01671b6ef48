/*
 * Implements Marker with no members of its own.
 */
package unity.plugin;

import initializers.Marker;

public final class EmptyMarker implements Marker
{
}

/*
 * Marker interface: an adapter listener is a ScopedProvider and adds nothing to it.
 */
package app.ads;

import app.provider.ScopedProvider;

public interface AdapterListener extends ScopedProvider {}

package app.mediation.listener;

import app.provider.Provider2;

/**
 * Marker for ad event listeners. It adds nothing to Provider2.
 */
public interface AdEventListener extends Provider2 {}

package app.mediation.listener;

import app.mediation.components.ComponentProvider as Provider2;

/**
 * Marker for ad event listeners. It adds nothing to Provider2.
 */
public interface AdEventListener extends Provider2 {}

/*
 * Listener type that adds nothing beyond ComponentProvider.
 */
package app.mediation.listener;

import app.mediation.components.ComponentProvider;

public interface AdEventListener extends ComponentProvider {}

package app.mediation.adapter;

import app.mediation.ad.AdListener;

/** Gives the listener that hears an impression's events. */
public interface ListenerProvider {

    AdListener findListener();

    AdListener getListener();
}

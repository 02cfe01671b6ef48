package app.provider;

import app.mediation.adapter.AdapterRegistry;

/**
 * Hears how an ad network's initialization ended: with the registry of its adapters, or with the
 * reason it failed.
 */
public interface AdNetworkListener {

    void onInitialized(AdapterRegistry registry);

    void onInitializationFailed(String errorMessage);
}

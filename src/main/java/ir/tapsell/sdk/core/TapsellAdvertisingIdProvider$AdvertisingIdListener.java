package ir.tapsell.sdk.core;

/**
 * Told when the search for the device's advertising id has ended, found or not.
 */
public interface TapsellAdvertisingIdProvider$AdvertisingIdListener {
    void onAdIdTermination();
}

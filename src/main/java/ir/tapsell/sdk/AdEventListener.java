/*
 * Empty listener type; PlayerVolumeListener casts the view's instance to SdkDispatcher.
 */
package ir.tapsell.sdk;

public interface AdEventListener {
}

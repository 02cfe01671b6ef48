/*
 * Final class implementing the native-ad-loaded listener interface; its body declares no members.
 */
package app.bridge;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
}

// Stand-in for the Google Mobile Ads native ad type (not served on Maven Central): only the loaded-callback type the app implements.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
    }
}

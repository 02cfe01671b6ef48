// Stand-in for the Google Mobile Ads initialization callback type (not served on Maven Central); the app only implements it.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
}

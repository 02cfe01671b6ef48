// Stand-in for the Google Mobile Ads reward callback type (not served on Maven Central); the app only implements it.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
}

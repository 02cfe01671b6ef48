// Stand-in for the Google Mobile Ads reward item type (not served on Maven Central); the app's reward listener only receives it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}

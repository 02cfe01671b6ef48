// Stand-in for the Google Mobile Ads reward callback type (not served on Maven Central); the app only implements it.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}

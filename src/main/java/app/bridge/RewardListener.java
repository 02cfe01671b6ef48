package app.bridge;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardListener implements OnUserEarnedRewardListener {
}

package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for a Pangle reward video ad: a full-screen video whose end also grants the reward.
 */
public class TTRewardVideoAd extends TTFullScreenVideoAd {
    private RewardAdInteractionListener rewardListener;

    public interface RewardAdInteractionListener extends FullScreenVideoAdInteractionListener {
        void onRewardVerify(boolean rewardVerify);
    }

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
        setFullScreenVideoAdInteractionListener(listener);
    }

    public void showRewardVideoAd(Activity activity) {
        showFullScreenVideoAd(activity);
    }

    @Override
    public void onPlayerEnd() {
        // Every close grants the reward here. The SDK grants it only after enough of the video has
        // played.
        rewardListener.onRewardVerify(true);
        super.onPlayerEnd();
    }
}

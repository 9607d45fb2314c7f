/*
 * Adds only the reward step to the full-screen listener, whose show, click and close handling it
 * inherits.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Passes the reward video's show, click and close to AdSuyi, and a verified reward.
 */
class RewardInteractionListener extends FullScreenInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    RewardInteractionListener(RewardVodAdLoader loader) {
        super(loader);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        // An unverified reward is dropped, so the loader hears only verified ones.
        if (rewardVerify) {
            loader.callReward(loader);
        }
    }
}

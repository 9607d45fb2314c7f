/*
 * Bridges the SDK's reward-video request to the loader. A failure passes straight on with its code
 * and message, and a loaded ad is stored on the loader.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Hears the reward video request: the ad becomes the loader's ad.
 */
class RewardVodLoadListener implements TTAdNative.RewardVideoAdListener {
    private final RewardVodAdLoader loader;

    RewardVodLoadListener(RewardVodAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        loader.callFailed(code, message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Stored before callSuccess, so the loader already holds the ad when it is told.
        loader.rewardAd = ad;
        loader.callSuccess(loader);
    }
}

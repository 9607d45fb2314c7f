/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: a reward video. The placeholder
 * "video" has no length: showing it completes it and grants the reward at once; closing it
 * closes the ad.
 */
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADSuyiRewardVodAdInfo extends ADSuyiBaseAdInfo {

    public ADSuyiRewardVodAdInfo(ADSuyiRewardVodAdListener listener) {
        super(listener);
    }

    public boolean hasExpired() {
        return false;
    }

    public boolean hasShown() {
        return isShown();
    }

    public boolean isReady() {
        return !isReleased();
    }

    public void showRewardVod(Activity activity) {
        if (showFullScreen(activity)) {
            ((ADSuyiRewardVodAdListener) listener).onVideoComplete(this);
            ((ADSuyiRewardVodAdListener) listener).onReward(this);
        }
    }
}

/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: reward video callbacks.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiRewardVodAdListener extends ADSuyiAdListener<ADSuyiRewardVodAdInfo> {
    void onAdReceive(ADSuyiRewardVodAdInfo adInfo);

    void onVideoCache(ADSuyiRewardVodAdInfo adInfo);

    void onVideoComplete(ADSuyiRewardVodAdInfo adInfo);

    void onVideoError(ADSuyiRewardVodAdInfo adInfo, ADSuyiError error);

    void onReward(ADSuyiRewardVodAdInfo adInfo);
}

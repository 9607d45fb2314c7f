/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: splash callbacks.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiSplashAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdReceive(ADSuyiAdInfo adInfo);

    void onReward(ADSuyiAdInfo adInfo);

    void onAdSkip(ADSuyiAdInfo adInfo);

    /** Seconds left before the splash closes by itself. */
    void onADTick(long countdown);
}

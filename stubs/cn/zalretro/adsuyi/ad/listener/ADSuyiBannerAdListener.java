/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: banner callbacks.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

public interface ADSuyiBannerAdListener extends ADSuyiAdListener<ADSuyiAdInfo> {
    void onAdReceive(ADSuyiAdInfo adInfo);
}

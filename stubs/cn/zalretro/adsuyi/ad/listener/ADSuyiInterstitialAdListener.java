/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: interstitial callbacks.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;

public interface ADSuyiInterstitialAdListener extends ADSuyiAdListener<ADSuyiInterstitialAdInfo> {
    void onAdReceive(ADSuyiInterstitialAdInfo adInfo);

    void onAdReady(ADSuyiInterstitialAdInfo adInfo);
}

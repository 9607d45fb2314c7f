/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: the callbacks every ad type shares.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiAdListener<T> {
    void onAdExpose(T adInfo);

    void onAdClick(T adInfo);

    void onAdClose(T adInfo);

    void onAdFailed(ADSuyiError error);
}

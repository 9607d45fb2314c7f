/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: video callbacks of a native ad
 * (the placeholders are never videos).
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

public interface ADSuyiNativeVideoListener {
    void onVideoLoad(ADSuyiNativeAdInfo adInfo);

    void onVideoError(ADSuyiNativeAdInfo adInfo, ADSuyiError error);

    void onVideoStart(ADSuyiNativeAdInfo adInfo);

    void onVideoPause(ADSuyiNativeAdInfo adInfo);

    void onVideoComplete(ADSuyiNativeAdInfo adInfo);
}

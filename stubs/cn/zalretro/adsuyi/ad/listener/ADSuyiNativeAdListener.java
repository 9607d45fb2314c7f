/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: native (feed) callbacks.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;

import java.util.List;

public interface ADSuyiNativeAdListener extends ADSuyiAdListener<ADSuyiNativeAdInfo> {
    void onAdReceive(List<ADSuyiNativeAdInfo> adInfos);

    void onRenderSuccess(ADSuyiNativeAdInfo adInfo);

    void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error);
}

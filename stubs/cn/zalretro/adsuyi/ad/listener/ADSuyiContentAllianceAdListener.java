/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: content alliance callbacks.
 */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiContentAllianceAdInfo;

public interface ADSuyiContentAllianceAdListener extends ADSuyiAdListener<ADSuyiContentAllianceAdInfo> {
    void onAdReceive(ADSuyiContentAllianceAdInfo adInfo);
}

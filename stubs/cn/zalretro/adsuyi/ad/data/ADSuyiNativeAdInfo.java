/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: one native ad, either express
 * (ADSuyiNativeExpressAdInfo) or feed (ADSuyiNativeFeedAdInfo). The placeholders are never
 * videos and carry no platform icon.
 */
package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;

public abstract class ADSuyiNativeAdInfo extends ADSuyiBaseAdInfo {

    protected ADSuyiNativeAdInfo(ADSuyiNativeAdListener listener) {
        super(listener);
    }

    public abstract boolean isNativeExpress();

    public boolean isVideo() {
        return false;
    }

    public int getPlatformIcon() {
        return 0;
    }

    public void setVideoListener(ADSuyiNativeVideoListener videoListener) {
    }
}

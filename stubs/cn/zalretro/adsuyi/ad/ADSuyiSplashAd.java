/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: a splash that fills the container,
 * ticks once a second for 5 s and then closes; its "×" skips (onAdSkip, then onAdClose).
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

public class ADSuyiSplashAd extends BaseAd<ADSuyiSplashAdListener> {
    private static final int SECONDS = 5;
    private final ViewGroup container;

    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    public void setImmersive(boolean immersive) {
    }

    @Override
    void deliver(int count) {
        ADSuyiBaseAdInfo adInfo = keep(new ADSuyiBaseAdInfo(listener));
        ADSuyiSplashAdListener splashListener = listener;
        ADSuyiViewUtil.addAdViewToAdContainer(container, adInfo.placeholderView(activity, () -> {
            handler.removeCallbacksAndMessages(null);
            if (!adInfo.isReleased()) {
                splashListener.onAdSkip(adInfo);
            }
            adInfo.close();
        }));
        listener.onAdReceive(adInfo);
        adInfo.expose();
        tick(adInfo, SECONDS);
    }

    private void tick(ADSuyiBaseAdInfo adInfo, int secondsLeft) {
        if (secondsLeft == 0) {
            adInfo.close();
            return;
        }
        if (!adInfo.isReleased()) {
            listener.onADTick(secondsLeft);
        }
        handler.postDelayed(() -> tick(adInfo, secondsLeft - 1), 1000);
    }
}

/*
 * Keeps one load callback and answers every load with NoAdFactory's no-ad code and message.
 * destroy drops the callback, so any later load reports nothing.
 */
package cn.brisafen.adadapter_controller.banner;

import cn.brisafen.adadapter_controller.adfactory.NoAdFactory;

import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;

/**
 * A banner ad for one container. As it stands it is the "no ad" strategy: loadAd reports a
 * failure at once.
 */
public class BaseBannerAdStrategy {
    protected OnBannerAdLoadCallback mCallback;

    public void setOnBannerAdLoadCallback(OnBannerAdLoadCallback callback) {
        mCallback = callback;
    }

    public void loadAd() {
        // A load made before a callback is set, or after destroy, does nothing at all.
        if (mCallback != null) {
            mCallback.onAdLoadFailed(NoAdFactory.NO_AD_CODE, NoAdFactory.NO_AD);
        }
    }

    public void destroy() {
        mCallback = null;
    }
}

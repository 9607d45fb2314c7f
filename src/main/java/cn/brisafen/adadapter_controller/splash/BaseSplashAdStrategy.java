/*
 * Keeps one load callback for a splash ad. Every load here fails at once with NoAdFactory's no-ad
 * code and message, and destroy drops the callback.
 */
package cn.brisafen.adadapter_controller.splash;

import cn.brisafen.adadapter_controller.adfactory.NoAdFactory;

import com.belrivel.adsdk.support.callback.OnSplashAdLoadCallback;

/**
 * A splash ad for one container. As it stands it is the "no ad" strategy: loadAd reports a
 * failure at once.
 */
public class BaseSplashAdStrategy {
    protected OnSplashAdLoadCallback mCallback;

    public void setOnSplashAdLoadCallback(OnSplashAdLoadCallback callback) {
        mCallback = callback;
    }

    public void loadAd() {
        // Without a callback, which is also the case after destroy, the failure goes unreported.
        if (mCallback != null) {
            mCallback.onAdLoadFailed(NoAdFactory.NO_AD_CODE, NoAdFactory.NO_AD);
        }
    }

    public void destroy() {
        mCallback = null;
    }
}

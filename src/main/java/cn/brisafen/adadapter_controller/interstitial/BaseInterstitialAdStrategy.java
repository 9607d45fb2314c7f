/*
 * Keeps one result callback for an interstitial load. Every load here fails at once with the no-ad
 * message, so onAdLoadFailed is the only event this class ever sends. destroy drops the callback,
 * and loads after it report nothing.
 */
package cn.brisafen.adadapter_controller.interstitial;

import cn.brisafen.adadapter_controller.adfactory.NoAdFactory;

import com.belrivel.adsdk.support.base.IEcokInterstitialAd;

/**
 * An interstitial ad. As it stands it is the "no ad" strategy: loadAd reports a failure at once.
 */
public class BaseInterstitialAdStrategy {
    protected OnAdLoadResultCallback mCallback;

    public void setAdLoadResultCallback(OnAdLoadResultCallback callback) {
        mCallback = callback;
    }

    public void loadAd() {
        // Without a callback the failure is not reported anywhere.
        if (mCallback != null) {
            mCallback.onAdLoadFailed(NoAdFactory.NO_AD);
        }
    }

    public void destroy() {
        mCallback = null;
    }

    /**
     * Apart from a failure, every event carries the ad object, so a listener can tell which ad it
     * concerns.
     */
    public interface OnAdLoadResultCallback {
        void onAdLoadFailed(String message);

        /**
         * The ad is loaded; render() shows it.
         */
        void onAdReady(IEcokInterstitialAd ad);

        void onAdReceive(IEcokInterstitialAd ad);

        void onAdExpose(IEcokInterstitialAd ad);

        void onAdClick(IEcokInterstitialAd ad);

        void onAdClose(IEcokInterstitialAd ad);
    }
}

/*
 * Shows an ADSuyi splash ad inside a container supplied by the caller. Each onLoadAd overload
 * first releases any earlier ad and drops its queued load. It then builds a new ad bound to the
 * container, sizes it from the screen minus the configured logo height, attaches an inner listener
 * and schedules loadAd on mLoadHandler. The inner listener relays receive, exposure, click, close,
 * tick and failure events to mAdLoadCallback. Both overloads and destroy share adSuyiSplashAd and
 * mLoadHandler.
 */
package com.belrivel.adsdk.adsuyi.splash;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;
import com.belrivel.adsdk.support.utils.LogUtils;

public class AdSuyiSplashAdController extends BelrivelBaseSplashAdController {
    private static final String TAG = "AdSuyi#";
    private ADSuyiSplashAd adSuyiSplashAd;
    // Bound to the Looper of the thread that builds the controller; holds the pending load.
    private final Handler mLoadHandler = new Handler();

    public AdSuyiSplashAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void doInit() {

    }

    @Override
    public void onLoadAd(ViewGroup container) {
        // On a repeat load, the old listener is cleared before release so the discarded ad stops
        // reporting to the caller, and its queued load is cancelled.
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.setListener(null);
            adSuyiSplashAd.release();
            mLoadHandler.removeCallbacksAndMessages(null);
        }
        adSuyiSplashAd = new ADSuyiSplashAd(mActivity, container);
        // The size and immersive flag are set only when the activity and both config levels are
        // present; otherwise the ad keeps its own defaults.
        if (mActivity != null && BelrivelAdManager.instance().getAdConfig() != null && BelrivelAdManager.instance().getAdConfig().getConfig() != null) {
            AdSuyiSplashConfig adSuyiSplashConfig = BelrivelAdManager.instance().getAdConfig().getConfig();
            int logoHeight = adSuyiSplashConfig.getSplashLogoHeight();
            int width = mActivity.getResources().getDisplayMetrics().widthPixels;
            int height = mActivity.getResources().getDisplayMetrics().heightPixels;
            // The requested height leaves room for the logo: a 1080x2340 screen with logoHeight
            // 300 asks for 1080x2040, while the width stays the full screen width.
            ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder().adSize(new ADSuyiAdSize(width, height - logoHeight)).build();
            adSuyiSplashAd.setLocalExtraParams(extraParams);
            adSuyiSplashAd.setImmersive(adSuyiSplashConfig.isImmersive());
        }
        adSuyiSplashAd.setListener(new ADSuyiAdListenerImp());
        // The load waits 2000 ms; a new load or destroy drops a load still waiting.
        mLoadHandler.postDelayed(new Runnable() {
            public void run() {
                // Reads the field when the runnable runs, not when it is posted; the field is only
                // replaced after the handler's pending callbacks are removed, so this targets the
                // ad built in the same call.
                adSuyiSplashAd.loadAd(posId);
            }
        }, 2000L);
    }

    @Override
    public void onLoadAd(ViewGroup container, boolean useSDKLogo) {
        // Same steps as the one-argument overload; useSDKLogo is never read.
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.setListener(null);
            adSuyiSplashAd.release();
            mLoadHandler.removeCallbacksAndMessages(null);
        }
        adSuyiSplashAd = new ADSuyiSplashAd(mActivity, container);
        if (mActivity != null && BelrivelAdManager.instance().getAdConfig() != null && BelrivelAdManager.instance().getAdConfig().getConfig() != null) {
            AdSuyiSplashConfig adSuyiSplashConfig = BelrivelAdManager.instance().getAdConfig().getConfig();
            int logoHeight = adSuyiSplashConfig.getSplashLogoHeight();
            int width = mActivity.getResources().getDisplayMetrics().widthPixels;
            int height = mActivity.getResources().getDisplayMetrics().heightPixels;
            ADSuyiExtraParams extraParams = new ADSuyiExtraParams.Builder().adSize(new ADSuyiAdSize(width, height - logoHeight)).build();
            adSuyiSplashAd.setLocalExtraParams(extraParams);
            adSuyiSplashAd.setImmersive(adSuyiSplashConfig.isImmersive());
        }
        adSuyiSplashAd.setListener(new ADSuyiAdListenerImp());
        mLoadHandler.postDelayed(new Runnable() {
            public void run() {
                adSuyiSplashAd.loadAd(posId);
            }
        }, 2000L);
    }

    @Override
    public void notifyAdLoadFailed(String errCode, String errMsg) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(errCode, errMsg);
        }
        LogUtils.i(TAG, "notifyAdLoadFailed code = " + errCode + " msg = " + errMsg);
    }

    @Override
    public void destroy() {
        // The listener is cleared, the ad released and the queued load cancelled before the base
        // class's destroy runs.
        if (adSuyiSplashAd != null) {
            adSuyiSplashAd.setListener(null);
            adSuyiSplashAd.release();
            mLoadHandler.removeCallbacksAndMessages(null);
        }
        super.destroy();
    }

    @Override
    public String getAdPlatform() {
        return "adSuyi";
    }

    /**
     * As an inner class it reads the outer mAdLoadCallback at event time, so a callback set after
     * the load has started still receives events.
     */
    class ADSuyiAdListenerImp implements ADSuyiSplashAdListener {


        @Override
        public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
            // Success is reported directly to the callback, with no call to the base class's
            // notifyAdLoadSuccess.
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdLoadSuccess();
            }
            LogUtils.i(TAG, "onAdLoadSuccess");
        }

        @Override
        public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdExposure();
            }
            LogUtils.i(TAG, "onADExposure");
        }

        @Override
        public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
            LogUtils.i(TAG, "onADClicked");
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdClick();
            }
        }

        /**
         * Reward and skip events are received but not forwarded.
         */
        @Override
        public void onReward(ADSuyiAdInfo adSuyiAdInfo) {

        }

        @Override
        public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onAdLoadFinished();
            }
            LogUtils.i(TAG, "onAdLoadFinished");
        }

        @Override
        public void onAdFailed(ADSuyiError adSuyiError) {
            // The integer error code becomes a string and goes, with the message, through the base
            // class's delayed failure path.
            notifyAdLoadFailedDelay(String.valueOf(adSuyiError.getCode()), adSuyiError.getError());
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            if (mAdLoadCallback != null) {
                // Passes the remaining countdown in milliseconds through unchanged.
                mAdLoadCallback.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {

        }
    }
}

/*
 * Shows Quying splash ads inside a caller-supplied container. doInit creates the SplashView bound
 * to mAdRdInterface, and the base loadAd checks then reach onLoadAd, which stores the container
 * and starts loading. The SDK delivers its view through rdView, which adds it to the stored
 * container. onLoadSuccess shows the splash and reports success. onError marks isError and reports
 * a failure after the base class delay, and onClose reports the finish only when no error came
 * first.
 */
package com.belrivel.adsdk.quying.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;
import com.belrivel.adsdk.support.utils.LogUtils;
import com.iaalz.tzjyg.ww.sdk.Interfaces.RDInterface;
import com.iaalz.tzjyg.ww.sdk.rds.SplashView;

/**
 * Desc : 鹊应开屏广告控制器
 */
public class QuyingSplashAdController extends BelrivelBaseSplashAdController {

    private static final String TAG = "Quying#AdController";

    private ViewGroup mAdContainer;

    private SplashView mSplashView;

    public QuyingSplashAdController(Activity activity, String advertId) {
        super(activity, advertId);
    }

    @Override
    public void onLoadAd(ViewGroup adContainer, boolean canTouchClose) {
        // canTouchClose is dropped, so both overloads behave the same.
        onLoadAd(adContainer);
    }

    @Override
    public void onLoadAd(ViewGroup adContainer) {
        // Must be set before the SDK calls rdView, which adds its view to this container.
        mAdContainer = adContainer;
        mSplashView.load();
    }

    @Override
    public void notifyAdLoadSuccess() {
        // The base method sends the success event and is marked @CallSuper, so it must stay first.
        super.notifyAdLoadSuccess();
        if (null != mAdLoadCallback) {
            mAdLoadCallback.onAdLoadSuccess();
        }
    }

    @Override
    protected void doInit() {
        mSplashView = new SplashView();
        mSplashView.setInterface(mActivity, mAdRdInterface);
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (null != mAdLoadCallback) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after the base cleanup; onLoadSuccess checks isDestroy before touching it.
        mSplashView = null;
    }

    private RDInterface mAdRdInterface = new RDInterface() {

        // Shared between callbacks so that onClose can tell whether the load failed.
        boolean isError;

        @Override
        public void onError(String msg) {
            isError = true;
            // The failure reaches the callback about one second later, unless destroy cancels it
            // first.
            notifyAdLoadFailedDelay("-1", msg);
            LogUtils.i(TAG, "error" + msg);
        }

        @Override
        public void onLoadSuccess() {
            // A load that ends after destroy has no splash view to show.
            if (isDestroy) return;
            mSplashView.show();
            notifyAdLoadSuccess();
            LogUtils.i(TAG, "notifyAdLoadSuccess");
            // Reset so a close after a successful load reports the finish.
            isError = false;
        }

        @Override
        public void onClose() {
            // After an error the caller already gets a failure, so no finish is reported on top.
            if (isError) return;
            if (null != mAdLoadCallback) {
                mAdLoadCallback.onAdLoadFinished();
            }
            LogUtils.i(TAG, "onClose");
        }

        @Override
        public void onClick() {
            if (null != mAdLoadCallback) {
                mAdLoadCallback.onAdClick();
            }
            LogUtils.i(TAG, "onClick");
        }

        @Override
        public void rdView(ViewGroup rdView) {
            super.rdView(rdView);
            mAdContainer.addView(rdView);
        }
    };

    @Override
    public String getAdPlatform() {
        return Platform.PLATFORM_QUYING;
    }
}

/*
 * Adapts an ADMobGen splash view to the base splash controller. doInit builds the view from the
 * numeric position id. onLoadAd attaches the view to the caller's container and starts loading,
 * and this class, as the view's listener, relays its events to mAdLoadCallback. doInit must run
 * before either onLoadAd, which uses the view without a null check.
 */
package com.belrivel.adsdk.admob.splash;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admob.admobgensdk.ad.listener.ADMobGenSplashAdListener;
import cn.admob.admobgensdk.ad.splash.ADMobGenSplashView;

import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;
import com.belrivel.adsdk.support.utils.LogUtils;

public class AdMobSplashAdController extends BelrivelBaseSplashAdController implements ADMobGenSplashAdListener {


    private static final String TAG = "AbMob#Controller";
    private ADMobGenSplashView mAdMobGenSplashView;

    public AdMobSplashAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void doInit() {
        // If posId is not a valid integer, the exception is printed and the view is built with
        // position -1; for example, posId "abc" gives pos -1.
        int pos = -1;
        try {
            pos = Integer.parseInt(posId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdMobGenSplashView = new ADMobGenSplashView(mActivity, pos, index);
    }

    @Override
    public void onLoadAd(ViewGroup container) {
        // The listener is set before loadAd so that an early receive or failure still reaches this
        // controller.
        mAdMobGenSplashView.setListener(this);
        container.addView(mAdMobGenSplashView);
        mAdMobGenSplashView.loadAd();

    }

    @Override
    public void onLoadAd(ViewGroup container, boolean useSDKLogo) {
        // useSDKLogo is ignored, so both overloads load the same way.
        onLoadAd(container);
    }

    @Override
    public void notifyAdLoadSuccess() {
        super.notifyAdLoadSuccess();
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadSuccess();
        }
        LogUtils.i(TAG, "onAdLoadSuccess");
    }

    @Override
    public void notifyAdLoadFailed(String errCode, String errMsg) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(errCode, errMsg);
        }
        LogUtils.i(TAG, "onAdLoadFailed");
    }

    @Override
    public String getAdPlatform() {
        return "admobile";
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mAdMobGenSplashView != null) {
            mAdMobGenSplashView.destroy();
        }
    }

    @Override
    public void onADExposure() {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdExposure();
        }
        LogUtils.i(TAG, "onADExposure");
    }

    @Override
    public void onADFailed(String error) {
        // Failures go through the base class's delayed path with the fixed code "-1".
        notifyAdLoadFailedDelay("-1", error);
    }

    @Override
    public void onADReceiv() {
        LogUtils.i(TAG, "onADLoaded ");
        notifyAdLoadSuccess();
    }

    @Override
    public void onADClick() {
        LogUtils.i(TAG, "onADClicked");
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        if (mAdLoadCallback != null) {
            // Closing the ad is reported to the caller as load finished.
            mAdLoadCallback.onAdLoadFinished();
        }
        LogUtils.i(TAG, "onADDismissed");
    }
}

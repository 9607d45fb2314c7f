/*
 * Shows a splash ad through the com.qq.e SplashAD. doInit creates the ad with this class as its
 * listener. onLoadAd fetches and shows it in one step. The listener methods map SDK events onto
 * mAdLoadCallback: dismissal becomes onAdLoadFinished, and a load becomes success followed by
 * setup of the download confirmation. Failures go through the base class's delayed-failure path.
 */
package com.belrivel.adsdk.gdt.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;
import com.belrivel.adsdk.support.utils.LogUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAdController extends BelrivelBaseSplashAdController implements SplashADListener {
    private SplashAD mSplashAD;
    private static final String TAG = "Gdt#AdController";

    public GdtSplashAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void doInit() {
        mSplashAD = new SplashAD(mActivity, posId, this);
    }

    @Override
    public void onLoadAd(ViewGroup container) {
        LogUtils.e(TAG + "==>>", "GDT onLoadAd");
        if (mSplashAD != null) {
            // fetchAndShowIn loads the ad and shows it in the container in one call; once destroy
            // has nulled mSplashAD, the call is skipped.
            mSplashAD.fetchAndShowIn(container);
        }
    }

    @Override
    public void onLoadAd(ViewGroup container, boolean fullScreen) {
        // The fullScreen flag is ignored, so both overloads behave the same.
        onLoadAd(container);
    }


    @Override
    public void notifyAdLoadSuccess() {
        // The base class is notified before the app callback.
        super.notifyAdLoadSuccess();
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadSuccess();
        }
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        mSplashAD = null;
    }

    @Override
    public void onADDismissed() {
        if (mAdLoadCallback != null) {
            // Dismissal is reported as onAdLoadFinished, which SplashController passes on to the
            // app as the end of the splash.
            mAdLoadCallback.onAdLoadFinished();
        }
        LogUtils.i(TAG, "onADDismissed");
    }

    @Override
    public void onNoAD(AdError adError) {
        // Unlike the banner, failure goes through the base's notifyAdLoadFailedDelay instead of
        // calling notifyAdLoadFailed directly.
        notifyAdLoadFailedDelay(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        LogUtils.e(TAG, " code = " + adError.getErrorCode() + " error = " + adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {
        LogUtils.i(TAG, "onADPresent");
    }

    @Override
    public void onADClicked() {
        LogUtils.i(TAG, "onADClicked");
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdClick();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Ticks are only logged and never reach mAdLoadCallback.onTick, so SplashController's
        // onTick forward gets nothing from this controller.
        LogUtils.i(TAG, "onADTick " + millisUntilFinished);
    }

    @Override
    public void onADExposure() {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdExposure();
        }
        LogUtils.i(TAG, "onADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Success is reported before the download confirmation listener is installed.
        notifyAdLoadSuccess();
        LogUtils.i(TAG, "onADLoaded " + expireTimestamp);
        if (mSplashAD != null) {
            mSplashAD.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
                    // Each download confirmation goes to the base class's showDownloadDialog with
                    // the SDK's callback.
                    showDownloadDialog(activity, downloadConfirmCallBack);
                }
            });
        }
    }

    @Override
    public String getAdPlatform() {
        return "gdt";
    }
}

/*
 * Runs splash ad loading for an Activity. loadAd stores the container and full-screen flag, then
 * calls the base class's loadAdPosIdLists. The base class calls initConcreteAdController with a
 * list of positions and an index. That method gets a platform splash controller from the factory
 * for the position at that index, wraps its events in a callback that forwards them to the app's
 * callback, and starts the load. Failures are handed back to the base with the same index and
 * list, and the app's failure callback is posted one second later on the main thread.
 */
package com.belrivel.adsdk.controller.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.belrivel.adsdk.controller.base.AbsAdController;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseSplashAdController;
import com.belrivel.adsdk.support.callback.OnSplashAdLoadCallback;
import com.belrivel.adsdk.support.entity.AdPositionBean;
import com.belrivel.adsdk.support.utils.LogUtils;

import java.util.List;

/**
 * 开屏广告控制器
 */
public class SplashController extends AbsAdController {
    /**
     * Bound to the main looper, so the delayed failure callback runs on the UI thread; destroy
     * clears everything pending on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mAdContainer;
    private OnSplashAdLoadCallback mAdLoadCallback;
    /**
     * Stays false unless the two-argument loadAd is used; the one-argument loadAd leaves any
     * earlier value in place.
     */
    private boolean mFullScreen;
    private static final String TAG = "#Controller==>>";

    public SplashController(Activity activity) {
        super(activity);
    }

    public SplashController(Activity activity, int index) {
        super(activity, index);
    }

    /**
     * The container must be stored before loadAdPosIdLists, because initConcreteAdController reads
     * mAdContainer when it starts each platform load.
     */
    public void loadAd(ViewGroup container) {
        this.mAdContainer = container;
        loadAdPosIdLists();
    }

    public void loadAd(ViewGroup container, boolean fullScreen) {
        this.mFullScreen = fullScreen;
        this.mAdContainer = container;
        loadAdPosIdLists();
    }

    /**
     * Every forward checks this field when the event fires, so events that fire while it is null
     * are dropped rather than queued.
     */
    public void setOnSplashAdLoadCallback(OnSplashAdLoadCallback callback) {
        mAdLoadCallback = callback;
    }

    @Override
    protected BelrivelBaseAdController initConcreteAdController(final Activity activity, BaseAdControllerFactory factory, final int index, final List<AdPositionBean> beans) {
        // The index picks the position from beans, so it must lie within the list or get throws
        // IndexOutOfBoundsException.
        final BelrivelBaseSplashAdController controller = factory.getSplashAdController(activity, beans.get(index).getPositionId());
        controller.setAdIndex(getAdIndex());
        // Init runs before the callback is attached and before loadAd, so the platform object
        // exists when the load starts.
        controller.init();
        controller.setOnSplashAdLoadCallback(new OnSplashAdLoadCallback() {
            @Override
            public void onAdExposure() {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onAdExposure();
                }
                LogUtils.i(TAG, "onAdExposure");
            }

            @Override
            public void onAdLoadSuccess() {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onAdLoadSuccess();
                }
                // The app hears of success first; then the platform name and type "#" are reported
                // and the controller is recorded as a successful one.
                notifyAdLoadSuccess(controller.getAdPlatform(), getAdType());
                addSuccessAdController(controller);
                LogUtils.i(TAG, "onAdLoadSuccess");
            }

            @Override
            public void onAdLoadFailed(String code, String msg) {
                // The failed platform controller is destroyed first, then the base gets the same
                // index and list along with the error, and a per-platform failure event is sent.
                controller.destroy();
                onLoadAdFailed(controller.getAdPlatform(), index, beans, code, msg);
                sendEachAdLoadFailedEvent(getAdType(), controller.getAdPlatform(), msg);
            }

            @Override
            public void onAdLoadFinished() {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onAdLoadFinished();
                }
                LogUtils.i(TAG, "onAdLoadFinished");
            }

            @Override
            public void onAdClick() {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onAdClick();
                }
                LogUtils.i(TAG, "onAdClick");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onTick(millisUntilFinished);
                }
            }
        });
        // The load starts only after the callback is attached, so no early event is missed.
        controller.loadAd(mAdContainer, mFullScreen);
        return controller;
    }

    @Override
    protected void notifyAdLoadFailed(final String code, final String msg) {
        super.notifyAdLoadFailed(code, msg);
        // The app's onAdLoadFailed runs 1000 ms after the base notification; if destroy runs
        // inside that second, the callback never fires.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onAdLoadFailed(code, msg);
                }
                LogUtils.i(TAG, "onAdLoadFailed");
            }
        }, 1000);
    }

    @Override
    public void destroy() {
        // Passing null removes every pending callback and message, including the delayed failure
        // post.
        mHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    @Override
    public String getAdType() {
        return "#";
    }
}

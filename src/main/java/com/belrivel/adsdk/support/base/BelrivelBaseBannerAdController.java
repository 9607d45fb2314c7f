/*
 * Adds a banner callback and container to the base controller; loadAd runs its checks, then hands
 * over to the platform's onLoadAd.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;

/**
 * Banner controllers: the result is reported at once, with the same checks, in the same order, as
 * the splash controllers.
 */
public abstract class BelrivelBaseBannerAdController extends BelrivelBaseAdController {
    protected OnBannerAdLoadCallback mAdLoadCallback;
    protected ViewGroup mAdContainer;

    public BelrivelBaseBannerAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setOnBannerAdLoadCallback(OnBannerAdLoadCallback callback) {
        mAdLoadCallback = callback;
    }

    /**
     * The container is kept first: some platforms hand their view over later and add it there.
     */
    public void loadAd(ViewGroup container) {
        mAdContainer = container;
        // Order matters. An unset platform fails with "-3" even after destroy or with a null
        // container. A destroyed controller then returns without a word, and only after that is a
        // null container reported as "-1".
        if (!isPlatformAdInit()) {
            notifyAdLoadFailed("-3", getAdPlatform() + " 未初始化");
        } else if (isDestroy) {
            return;
        } else if (container == null) {
            notifyAdLoadFailed("-1", "广告父容器布局为空");
        } else {
            onLoadAd(container);
        }
    }

    protected abstract void onLoadAd(ViewGroup container);

    public void notifyAdLoadSuccess() {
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
        // Dropping the callback silences any later success or failure, since both notify methods
        // skip a null callback.
        mAdLoadCallback = null;
    }
}

/*
 * loadAd checks that the platform is set up and the controller alive, then hands over to the
 * platform's onLoadAd.
 */
package com.belrivel.adsdk.support.base;

import android.app.Activity;

import com.belrivel.adsdk.support.callback.OnInformationAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Feed ad controllers: each loaded SDK ad (T) is kept with its wrapper in mAdMap until the
 * controller is destroyed, which destroys them all.
 */
public abstract class BelrivelBaseCacheInformationAdController<T> extends BelrivelBaseAdController {
    /**
     * Keyed by the SDK ad, so onAdItemDestroy gets the object to release. Being a HashMap, the
     * order of those calls is not defined.
     */
    protected final Map<T, IEcokInformationAd> mAdMap = new HashMap<>();
    protected OnInformationAdLoadCallback mAdLoadCallback;

    public BelrivelBaseCacheInformationAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setOnInformationAdLoadCallback(OnInformationAdLoadCallback callback) {
        mAdLoadCallback = callback;
    }

    public void loadAd() {
        if (!isPlatformAdInit()) {
            notifyAdLoadFailed("-3", getAdPlatform() + " 未初始化");
        } else if (!isDestroy) {
            onLoadAd();
        }
    }

    protected abstract void onLoadAd();

    protected abstract void onAdItemDestroy(T ad);

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared before the ads are destroyed, so a failure reported during teardown reaches no
        // listener.
        mAdLoadCallback = null;
        for (T ad : mAdMap.keySet()) {
            onAdItemDestroy(ad);
        }
        mAdMap.clear();
    }
}

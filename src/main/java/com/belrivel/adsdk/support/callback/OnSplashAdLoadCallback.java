/*
 * Hears a splash controller: load result, exposure, clicks and a countdown tick in milliseconds.
 */
package com.belrivel.adsdk.support.callback;

public interface OnSplashAdLoadCallback {
    void onAdExposure();

    void onAdLoadSuccess();

    void onAdLoadFailed(String code, String msg);

    /**
     * The splash closed (dismissed or ran out): the app goes on.
     */
    void onAdLoadFinished();

    void onAdClick();

    void onTick(long millisUntilFinished);
}

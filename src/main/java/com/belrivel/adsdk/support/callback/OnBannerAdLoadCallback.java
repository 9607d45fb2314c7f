/*
 * Hears a banner controller: its load result, then exposure, clicks and close.
 */
package com.belrivel.adsdk.support.callback;

public interface OnBannerAdLoadCallback {
    void onAdExposure();

    void onAdLoadSuccess();

    void onAdLoadFailed(String code, String msg);

    void onAdClick();

    void onADClosed();
}

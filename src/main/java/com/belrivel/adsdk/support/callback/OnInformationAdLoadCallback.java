/*
 * Every event after the load names its ad, so one callback can serve many feed ads of a
 * controller; a failure names none.
 */
package com.belrivel.adsdk.support.callback;

import com.belrivel.adsdk.support.base.IEcokInformationAd;

/**
 * Hears a feed ad controller: each loaded ad, and what happens to it later.
 */
public interface OnInformationAdLoadCallback {
    void onAdLoadSuccess(IEcokInformationAd ad);

    void onAdLoadFailed(String code, String msg);

    void onAdClick(IEcokInformationAd ad);

    void onAdExposure(IEcokInformationAd ad);

    /**
     * The user closed the ad (a dislike).
     */
    void onAdClose(IEcokInformationAd ad);
}

/*
 * Shared shape of a loaded interstitial, with render as its only action.
 */
package com.belrivel.adsdk.support.base;

/**
 * One loaded interstitial ad of any platform.
 */
public interface IEcokInterstitialAd {
    void render();
}

/*
 * Forwards a full-screen video's show, bar click and close to the loader's expose, click and close
 * callbacks, with the loader standing for the ad. The interstitial listener reuses it unchanged.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import cn.zalretro.adsuyi.ad.adapter.loader.ADAdapterLoader;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Passes a shown video ad's show, click and close to AdSuyi.
 */
class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final ADAdapterLoader loader;

    FullScreenInteractionListener(ADAdapterLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
        loader.callExpose(loader);
    }

    @Override
    public void onAdVideoBarClick() {
        loader.callClick(loader);
    }

    @Override
    public void onAdClose() {
        loader.callClose(loader);
    }
}

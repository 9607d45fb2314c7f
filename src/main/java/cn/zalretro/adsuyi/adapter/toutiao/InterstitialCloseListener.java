/*
 * Links the close timer to the interstitial loader: when the timer fires, releaseAutoClose runs on
 * that loader.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import cn.zalretro.adsuyi.adapter.toutiao.timer.CloseTimer;

/**
 * When the close time is up, closes the interstitial's ad activity.
 */
class InterstitialCloseListener implements CloseTimer.Listener {
    private final InterstitialAdLoader loader;

    InterstitialCloseListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClose() {
        loader.releaseAutoClose();
    }
}

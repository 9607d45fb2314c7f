/*
 * Hears activity creation from LifecycleManager and hands the new activity to the interstitial
 * loader, then starts its close timer.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.manager.LifecycleManager;

/**
 * When the interstitial's ad activity opens, keeps it on the loader and starts the close timer.
 */
class InterstitialLifecycleListener implements LifecycleManager.Listener {
    private final InterstitialAdLoader loader;

    InterstitialLifecycleListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Stored first, so the activity is on the loader by the time the close timer is running.
        loader.activity = activity;
        loader.startCloseTimer();
    }
}

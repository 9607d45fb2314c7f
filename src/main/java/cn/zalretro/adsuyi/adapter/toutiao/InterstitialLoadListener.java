/*
 * Reuses the shared full-screen load handling, with a keep action that stores the ad on the
 * interstitial loader.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

/**
 * Hears the interstitial's full-screen video request: the ad becomes the loader's ad.
 */
class InterstitialLoadListener extends FullScreenLoadListener {

    InterstitialLoadListener(InterstitialAdLoader loader) {
        super(loader, ad -> loader.fullScreenAd = ad);
    }
}

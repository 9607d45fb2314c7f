/*
 * Reuses the full-screen forwarding, with the constructor narrowed to interstitial loaders.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

/**
 * Passes the interstitial's show, click and close to AdSuyi, as for a full-screen video.
 */
class InterstitialInteractionListener extends FullScreenInteractionListener {

    InterstitialInteractionListener(InterstitialAdLoader loader) {
        super(loader);
    }
}

/*
 * Forwards a banner's clicks and shows to the loader's click and expose callbacks, with the loader
 * standing for the ad. Render results are ignored here.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Passes the banner's show and clicks to AdSuyi. The render result is BannerExpressListener's part.
 */
class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * Package-visible so that BannerExpressListener can report failures to the same loader.
     */
    final BannerAdLoader loader;

    BannerInteractionListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loader.callClick(loader);
    }

    @Override
    public void onAdShow(View view, int type) {
        loader.callExpose(loader);
    }

    /**
     * Left empty so that, in this class alone, a render failure does not count as a load failure.
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}

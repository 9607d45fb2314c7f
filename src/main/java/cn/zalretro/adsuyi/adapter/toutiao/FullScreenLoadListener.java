/*
 * Reports a full-screen video load to the loader. The keep action decides where the ad is stored,
 * which lets one class serve both the full-screen and the interstitial loader.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import cn.zalretro.adsuyi.ad.adapter.loader.ADAdapterLoader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.function.Consumer;

/**
 * Hears the full-screen video request: the ad becomes the loader's ad.
 */
class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    private final ADAdapterLoader loader;
    private final Consumer<TTFullScreenVideoAd> keep;

    FullScreenLoadListener(FullScreenVodAdLoader loader) {
        // The default keep action for the full-screen loader stores the ad in its fullScreenAd
        // field.
        this(loader, ad -> loader.fullScreenAd = ad);
    }

    FullScreenLoadListener(ADAdapterLoader loader, Consumer<TTFullScreenVideoAd> keep) {
        this.loader = loader;
        this.keep = keep;
    }

    @Override
    public void onError(int code, String message) {
        loader.callFailed(code, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Stored before success is reported, so the loader can use the ad as soon as it hears of
        // it.
        keep.accept(ad);
        loader.callSuccess(loader);
    }
}

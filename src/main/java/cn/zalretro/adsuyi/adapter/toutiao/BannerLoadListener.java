/*
 * Turns the SDK's banner load answer into the loader's result. An error passes its code and
 * message on, a null or empty list fails with code -1, and otherwise the first ad is stored before
 * success is reported.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Hears the banner request: the first express ad becomes the loader's ad.
 */
class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    private final BannerAdLoader loader;

    BannerLoadListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        loader.callFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            loader.callFailed(-1, "广告为空");
            return;
        }
        // Stored before callSuccess, so code reacting to success already finds the ad. Any further
        // ads in the list are not kept.
        loader.expressAd = ads.get(0);
        loader.callSuccess(loader);
    }
}

/*
 * Wraps each self-rendered feed ad in a TtNativeAdHolder tied to the loader, adds the holders to
 * the loader's nativeAds and reports them through the shared deliver. An empty answer fails with
 * code -1, and an error passes its code and message on.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import cn.zalretro.adsuyi.adapter.toutiao.holder.TtNativeAdHolder;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the self-rendered native request: each ad is held, kept by the loader for release and
 * handed to AdSuyi.
 */
class NativeFeedLoadListener implements TTAdNative.FeedAdListener {
    private final NativeAdLoader loader;

    NativeFeedLoadListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        loader.callFailed(code, message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        List<TtNativeAdHolder> holders = new ArrayList<>();
        for (TTFeedAd ad : ads) {
            holders.add(new TtNativeAdHolder(loader, ad));
        }
        // Added before delivery, so the holders are already in nativeAds when success is reported.
        loader.nativeAds.addAll(holders);
        DrawVodLoadListener.deliver(loader, holders);
    }
}

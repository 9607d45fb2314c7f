/*
 * Wraps each template ad from a load answer in a TtExpressAdHolder built with the loader, the
 * context and the width and height given at construction. It adds the holders to the loader's
 * expressAds and reports them through DrawVodLoadListener.deliver, so an empty answer fails with
 * code -1.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.content.Context;

import cn.zalretro.adsuyi.adapter.toutiao.holder.TtExpressAdHolder;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the template native request: each ad is held at the requested px size, kept by the loader
 * for release and handed to AdSuyi.
 */
class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    private final NativeAdLoader loader;
    private final Context context;
    private final int width;
    private final int height;

    NativeExpressLoadListener(NativeAdLoader loader, Context context, int width, int height) {
        this.loader = loader;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onError(int code, String message) {
        loader.callFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        List<TtExpressAdHolder> holders = new ArrayList<>();
        for (TTNativeExpressAd ad : ads) {
            holders.add(new TtExpressAdHolder(loader, ad, context, width, height));
        }
        // Added before delivery, so the holders are already in expressAds when success is
        // reported.
        loader.expressAds.addAll(holders);
        DrawVodLoadListener.deliver(loader, holders);
    }
}

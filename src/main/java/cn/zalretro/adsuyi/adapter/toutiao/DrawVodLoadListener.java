/*
 * Wraps every draw-video ad from a load answer in a TtDrawAdHolder built with the loader, context
 * and extra data, adds the holders to the loader's drawAds, then reports them. The static deliver
 * is shared by the native listeners: an empty list fails with code -1, and any other list is
 * reported as success.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADAdapterLoader;
import cn.zalretro.adsuyi.adapter.toutiao.holder.TtDrawAdHolder;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the draw-video request: each ad is held at the request's px size, kept by the loader for
 * release and handed to AdSuyi.
 */
class DrawVodLoadListener implements TTAdNative.NativeExpressAdListener {
    private final DrawVodAdLoader loader;
    private final Context context;
    private final ADExtraData extraData;

    DrawVodLoadListener(DrawVodAdLoader loader, Context context, ADExtraData extraData) {
        this.loader = loader;
        this.context = context;
        this.extraData = extraData;
    }

    @Override
    public void onError(int code, String message) {
        loader.callFailed(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        List<TtDrawAdHolder> holders = new ArrayList<>();
        for (TTNativeExpressAd ad : ads) {
            holders.add(new TtDrawAdHolder(loader, ad, context, extraData));
        }
        // Added before delivery, so the holders are already in drawAds when success is reported.
        loader.drawAds.addAll(holders);
        deliver(loader, holders);
    }

    /**
     * Hands the held ads to AdSuyi; an empty answer is a failure.
     */
    static void deliver(ADAdapterLoader loader, List<?> holders) {
        // An empty answer is reported as a failure with code -1, never as an empty success.
        if (holders.isEmpty()) {
            loader.callFailed(-1, "广告为空");
        } else {
            loader.callSuccess(holders);
        }
    }
}

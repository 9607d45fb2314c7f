/*
 * Wraps one feed ad for self-rendering. The app lays out its own views and registers them, and
 * from then on the SDK's show and click events flow to the loader with this holder as the ad.
 */
package cn.zalretro.adsuyi.adapter.toutiao.holder;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.loader.ADAdapterLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.Arrays;

/**
 * A Pangle feed ad handed to AdSuyi as a self-rendered native ad. The views the app registers
 * report its show and clicks to the loader with this holder.
 */
public class TtNativeAdHolder implements ADSuyiAdInfo, TTFeedAd.AdInteractionListener {
    public final TTFeedAd ad;
    private final ADAdapterLoader loader;

    public TtNativeAdHolder(ADAdapterLoader loader, TTFeedAd ad) {
        this.loader = loader;
        this.ad = ad;
    }

    public void registerViewForInteraction(ViewGroup container, View... clickViews) {
        // The listener is set only here, so until this call no show or click is heard.
        ad.registerViewForInteraction(container, Arrays.asList(clickViews), this);
    }

    @Override
    public void release() {
        // Released through the mediation manager, not through the ad itself.
        ad.getMediationManager().destroy();
    }

    @Override
    public void onAdClicked(View view, TTFeedAd ad) {
        loader.callClick(this);
    }

    @Override
    public void onAdShow(TTFeedAd ad) {
        loader.callExpose(this);
    }
}

/*
 * Adapts an express feed ad to the IEcokInformationAd interface, holding the ad for the adapter's
 * whole life.
 */
package com.belrivel.adsdk.toutiao.information;

import android.view.View;

import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A Pangle express feed ad. An express ad draws only once rendered, and the controller never
 * renders it, so its view is rendered when it is asked for.
 */
public class ToutiaoInformationAd implements IEcokInformationAd {
    private final TTNativeExpressAd mAd;

    public ToutiaoInformationAd(TTNativeExpressAd ad) {
        mAd = ad;
    }

    @Override
    public View getAdView() {
        // render is called on every getAdView, so asking twice renders twice. The view returned is
        // the ad's own express view.
        mAd.render();
        return mAd.getExpressAdView();
    }
}

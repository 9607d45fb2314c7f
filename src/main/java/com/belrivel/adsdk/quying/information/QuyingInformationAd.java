/*
 * Adapts a Quying native object to the shared feed-ad interface. The view is fetched from the SDK
 * object on each call, not kept.
 */
package com.belrivel.adsdk.quying.information;

import android.view.View;

import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.iaalz.tzjyg.ww.sdk.Datas.NativeObject;

/**
 * A Quying native feed ad.
 */
public class QuyingInformationAd implements IEcokInformationAd {
    private final NativeObject mAd;

    public QuyingInformationAd(NativeObject ad) {
        mAd = ad;
    }

    @Override
    public View getAdView() {
        return mAd.getView();
    }
}

/*
 * Click handler for a splash ad's frame. On each click it takes the ad's current AdContainer and
 * passes doAdFrameClick a click info built with true. The container is looked up at click time,
 * not stored here.
 */
package com.pelmelio.sdk;

import android.view.View;

import com.pelmelio.internal.AdContainer;

public final class AdFrameClickListener implements View.OnClickListener {

    public final TQSplashAd splashAd;

    public AdFrameClickListener(TQSplashAd splashAd)
    {
        this.splashAd = splashAd;
    }

    @Override
    public final void onClick(View view)
    {
        AdContainer adContainer = this.splashAd.adContainer;
        adContainer.doAdFrameClick(adContainer.buildClickInfo(true));
    }
}

package com.belrivel.adsdk.support.base;

import android.view.View;

/**
 * One loaded feed ad of any platform.
 */
public interface IEcokInformationAd {
    /**
     * The ad's view, rendered and ready to add to a container.
     */
    View getAdView();
}

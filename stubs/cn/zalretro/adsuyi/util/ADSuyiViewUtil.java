package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AdSuyi's view helpers.
 */
public class ADSuyiViewUtil {

    /**
     * Adds the ad view to the container, taking it out of any parent it had.
     */
    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }
}

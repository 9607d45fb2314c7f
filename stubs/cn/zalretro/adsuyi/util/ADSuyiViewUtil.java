/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: view helpers.
 */
package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

public class ADSuyiViewUtil {

    /** Makes adView the container's only child, taking it out of any earlier parent. */
    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
    }
}

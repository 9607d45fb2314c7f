/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: display helpers.
 */
package cn.zalretro.adsuyi.util;

import android.content.res.Resources;

public class ADSuyiDisplayUtil {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

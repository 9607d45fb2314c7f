/*
 * Reads the display's full size through getRealMetrics, which, unlike getMetrics, includes the
 * areas taken by system bars such as the navigation bar.
 */
package com.xiaochushuo.base.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /**
     * The screen's real size in pixels: [0] width, [1] height.
     */
    public static int[] getAccurateScreenDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}

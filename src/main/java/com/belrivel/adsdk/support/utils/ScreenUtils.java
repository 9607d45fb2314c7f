/*
 * Converts the screen's pixel width to density-independent pixels using the context's display
 * metrics.
 */
package com.belrivel.adsdk.support.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * The screen width in dp, e.g. 1080 px at density 3.0 gives 360.
     */
    public static float getScreenWDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // widthPixels is an int but density is a float, so the division keeps fractions, e.g. 1080
        // at 2.75 gives about 392.7.
        return metrics.widthPixels / metrics.density;
    }
}

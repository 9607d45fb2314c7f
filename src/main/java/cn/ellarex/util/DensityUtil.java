/*
 * Converts dp to pixels using the system display density.
 */
package cn.ellarex.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: its log.
 */
package cn.zalretro.adsuyi.util;

import android.util.Log;

public class ADSuyiLogUtil {

    public static void d(String message) {
        Log.d("ADSuyi", message);
    }
}

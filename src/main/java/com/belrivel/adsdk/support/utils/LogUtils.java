/*
 * Wraps android.util.Log at info and error level and reads the SDK's AdConfig again on every call.
 */
package com.belrivel.adsdk.support.utils;

import android.util.Log;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.support.entity.AdConfig;

/**
 * Logs only when the SDK was set up with debug logging on.
 */
public class LogUtils {

    private static boolean isDebug() {
        AdConfig config = BelrivelAdManager.instance().getAdConfig();
        // A null config counts as debug off, so nothing is logged until a config exists.
        return config != null && config.isDebug();
    }

    public static void i(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, msg);
        }
    }
}

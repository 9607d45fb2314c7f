/*
 * Reads and writes strings in the private preferences file belrivel_ad, looking up the context
 * from BelrivelAdManager on each call.
 */
package com.belrivel.adsdk.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrivel.adsdk.BelrivelAdManager;

/**
 * The ad SDK's own preferences (the cached server answers). Before any init there is no context:
 * nothing is read or kept.
 */
public class SPUtil {

    private static SharedPreferences sp() {
        Context context = BelrivelAdManager.context();
        // getSharedPreferences returns the same cached instance for a name within a process, so
        // calling it on every access stays cheap.
        return context == null ? null : context.getSharedPreferences("belrivel_ad", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        SharedPreferences sp = sp();
        // A missing key and a missing context both give null.
        return sp == null ? null : sp.getString(key, null);
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            // apply updates memory at once and writes to disk in the background, so a getString
            // right after already sees the new value.
            sp.edit().putString(key, value).apply();
        }
    }
}

/*
 * Writes debug messages under one fixed tag, and logs a null message as "null".
 */
package cn.briroren.support.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "briroren";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

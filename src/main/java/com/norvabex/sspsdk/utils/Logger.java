/*
 * Sends SDK messages to the Android log: debug lines under a fixed tag, errors under the caller's
 * tag with their stack trace.
 */
package com.norvabex.sspsdk.utils;

import android.util.Log;

/**
 * The SDK's log. Debug lines go under the tag "ssp_sdk".
 */
public class Logger {

    public static void debug(String msg) {
        Log.d("ssp_sdk", msg);
    }

    public static void error(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}

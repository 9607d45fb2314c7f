/*
 * Sends messages to the Android log at five levels, each method taking an optional head that
 * buildMessage places after the app tag. The one-argument forms pass a null head to the
 * two-argument forms, which return at once when debugging is off. Only d checks for a null message
 * and splits long ones into pieces.
 */
package com.calnevel.common;

import android.util.Log;

/**
 * Logs only while AppConfig.mDebug is set. Messages go out under TAG, prefixed with the app tag.
 */
public final class Logger {
    /**
     * TAG is static and mutable, so setLogTag changes the tag for every later call from any
     * caller.
     */
    public static String TAG = "LogEx";
    public static void setLogTag(String tag) {
        TAG = tag;
    }

    public static String buildMessage(String head, String content) {
        // With app tag "x", head "net" and content "ok", the result is "x-net:/ok". A null head
        // drops the "net:/" part.
        return AppConfig.mAppTag + "-" + (head!=null?head + ":/":"") + content;
    }

    public static void v(String str) {
        v(null, str);
    }

    public static void v(String tag, String str) {
        // The check comes before buildMessage, so no string is built when debugging is off.
        if (!AppConfig.mDebug) return;
        Log.v(TAG, buildMessage(tag, str));
    }

    public static void d(String str) {
        d(null, str);
    }

    public static void d(String tag, String str) {
        if (!AppConfig.mDebug) return;
        // A null message logs nothing.
        if (str != null) {
            if (str.length() < 2048) {
                Log.d(TAG, buildMessage(tag, str));
            } else {
                // long messages are logged in chunks of trunk_size characters
                int i = 0;
                final int trunk_size = 2048;
                int length = str.length();
                // A 5000-char message gives count 3: chunks 0-2048, 2048-4096 and 4096-5000.
                final int count = length / trunk_size + 1;
                while (i < count) {
                    int fromIndex = i * trunk_size;
                    int toIndex = fromIndex + trunk_size;
                    // The clamp keeps the last substring inside the string.
                    if (toIndex > length) {
                        toIndex = length;
                    }
                    String sub = str.substring(fromIndex, toIndex);
                    // Every chunk gets the full prefix, so each log line can be read on its own.
                    Log.d(TAG, buildMessage(tag, sub));
                    i++;
                }
            }
        }
    }

    public static void i(String str) {
        i(null, str);
    }

    public static void i(String tag, String str) {
        if (!AppConfig.mDebug) return;
        // Unlike d, a null str is still logged here, showing as "null" after the prefix.
        Log.i(TAG, buildMessage(tag, str));
    }

    public static void w(String str) {
        w(null, str);
    }

    public static void w(String tag, String str) {
        if (!AppConfig.mDebug) return;
        Log.w(TAG, buildMessage(tag, str));
    }

    public static void e(String str) {
        e(null, str);
    }

    public static void e(String tag, String str) {
        if (!AppConfig.mDebug) return;
        Log.e(TAG, buildMessage(tag, str));
    }
}

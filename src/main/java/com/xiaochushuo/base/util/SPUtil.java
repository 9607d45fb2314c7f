/*
 * Every call fetches the "base_sp" preferences through BaseApplication, so the application must
 * exist first. Reads default to "", 0 and false. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background, so a read right after a write sees the new
 * value.
 */
package com.xiaochushuo.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaochushuo.base.base.BaseApplication;

/**
 * The app's preferences, in one file.
 */
public class SPUtil {
    private static final String NAME = "base_sp";

    /**
     * No reference is kept here; Android returns the same cached instance for a given name.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}

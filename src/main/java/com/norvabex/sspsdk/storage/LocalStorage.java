/*
 * Wraps the SDK's string settings: getString reads a key, putString writes it.
 */
package com.norvabex.sspsdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store in the app's shared preferences "ssp_sdk". Android keeps one
 * preferences object per name, so every instance works on the same data.
 */
public class LocalStorage {
    private final SharedPreferences prefs;

    private LocalStorage(Context context) {
        prefs = context.getSharedPreferences("ssp_sdk", Context.MODE_PRIVATE);
    }

    public static LocalStorage getInstance(Context context) {
        return new LocalStorage(context);
    }

    public String getString(String key) {
        // A key never written gives null.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after sees the new value.
        prefs.edit().putString(key, value).apply();
    }
}

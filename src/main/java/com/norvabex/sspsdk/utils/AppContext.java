/*
 * Stores one context for the SDK.
 */
package com.norvabex.sspsdk.utils;

import android.content.Context;

/**
 * The application context the SDK works with. The host sets it when it starts the SDK.
 */
public class AppContext {
    private static volatile Context context;

    public static void init(Context context) {
        // Keeping the application context avoids holding an activity; getContext returns null
        // until init runs.
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

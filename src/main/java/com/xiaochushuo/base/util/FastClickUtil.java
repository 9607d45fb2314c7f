/*
 * A single static timestamp throttles clicks across the whole app.
 */
package com.xiaochushuo.base.util;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True for a click within 500 ms of the last one that passed.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClickTime;
        // Dropped clicks leave the timestamp alone: a click passes at 1000 ms, is dropped at 1300
        // and passes at 1600.
        if (since >= 0 && since < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

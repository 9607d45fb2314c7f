/*
 * Schedules one onClose on the activity's main thread after the given seconds. No handle is kept,
 * so a scheduled close cannot be withdrawn.
 */
package cn.zalretro.adsuyi.adapter.toutiao.timer;

import android.app.Activity;
import android.os.Handler;

/**
 * Counts down the seconds an ad activity may stay open, then tells the listener to close it.
 */
public class CloseTimer {

    public interface Listener {
        void onClose();
    }

    public static void start(Activity activity, int seconds, Listener listener) {
        // The long factor keeps the product out of int range limits, e.g. 5 seconds gives 5000 ms.
        new Handler(activity.getMainLooper()).postDelayed(listener::onClose, seconds * 1000L);
    }
}

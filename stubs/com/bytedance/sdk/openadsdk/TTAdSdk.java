package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Pangle SDK entry. init checks the app id and answers on the main thread, as the
 * SDK does once started; the ad manager exists only after a successful init.
 */
public class TTAdSdk {
    private static volatile TTAdManager adManager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, String appId, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                adManager = null;
                callback.fail(4000, "app id is empty");
            } else {
                adManager = new TTAdManager();
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}

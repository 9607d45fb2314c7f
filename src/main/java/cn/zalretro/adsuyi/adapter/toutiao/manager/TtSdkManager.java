/*
 * A process-wide singleton between the SDK's one-off init callback and any number of loaders. init
 * clears the outcome and starts the SDK. finish records the outcome under the lock and drains the
 * waiting list. register either queues a callback or answers it directly. Callbacks are called
 * outside the lock, on whichever thread delivers the outcome.
 */
package cn.zalretro.adsuyi.adapter.toutiao.manager;

import android.content.Context;

import cn.zalretro.adsuyi.adapter.toutiao.callback.TtSdkCallback;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the Pangle SDK and tells the registered loaders once it is ready (success) or has failed
 * (fail). Each is told once; a loader that registers after the outcome hears it at once.
 */
public class TtSdkManager {
    private static final TtSdkManager INSTANCE = new TtSdkManager();
    /**
     * Callbacks that registered while ready was null; emptied by every finish.
     */
    private final List<TtSdkCallback> waiting = new ArrayList<>();
    /**
     * null while the SDK starts, then whether it started.
     */
    private Boolean ready;
    private int failCode;
    private String failMsg;

    public static TtSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        synchronized (this) {
            // A repeated init resets the outcome, so registrations made after it wait again;
            // callbacks already told are not told again.
            ready = null;
        }
        // Only the application context is passed on to the SDK.
        TTAdSdk.init(context.getApplicationContext(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                finish(true, 0, null);
            }

            @Override
            public void fail(int code, String msg) {
                finish(false, code, msg);
            }
        });
    }

    private void finish(boolean started, int code, String msg) {
        List<TtSdkCallback> callbacks;
        synchronized (this) {
            ready = started;
            failCode = code;
            failMsg = msg;
            // Copying and clearing under the lock means each waiting callback is told once, even
            // if register runs at the same time.
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (TtSdkCallback callback : callbacks) {
            tell(callback);
        }
    }

    public void register(TtSdkCallback callback) {
        synchronized (this) {
            // The check and the add share one lock with finish, so a callback cannot be queued
            // after the list was drained.
            if (ready == null) {
                waiting.add(callback);
                return;
            }
        }
        tell(callback);
    }

    private void tell(TtSdkCallback callback) {
        if (ready) {
            callback.success();
        } else {
            callback.fail(failCode, failMsg);
        }
    }

    public synchronized void unregister(TtSdkCallback callback) {
        // Only a callback still waiting can be removed; one already told is unaffected.
        waiting.remove(callback);
    }

    /**
     * The ad requester, or null when the SDK has not started.
     */
    public TTAdNative getAdNative(Context context) {
        TTAdManager manager = TTAdSdk.getAdManager();
        return manager == null ? null : manager.createAdNative(context);
    }
}

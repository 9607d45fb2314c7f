package cn.zalretro.adsuyi.ad.adapter.loader;

import java.util.function.BiConsumer;

/**
 * Stand-in for the base of AdSuyi's adapter loaders. An adapter reports through the call* methods;
 * the SDK side hears each report as (event, data) on the listener it sets.
 */
public abstract class ADAdapterLoader {
    private BiConsumer<String, Object> listener;

    public void setListener(BiConsumer<String, Object> listener) {
        this.listener = listener;
    }

    public abstract void adapterRelease();

    public void callSuccess(Object ad) {
        report("success", ad);
    }

    public void callFailed(int code, String msg) {
        report("failed", code + " " + msg);
    }

    public void callExpose(Object ad) {
        report("expose", ad);
    }

    public void callClick(Object ad) {
        report("click", ad);
    }

    public void callClose(Object ad) {
        report("close", ad);
    }

    public void callReward(Object ad) {
        report("reward", ad);
    }

    private void report(String event, Object data) {
        if (listener != null) {
            listener.accept(event, data);
        }
    }
}

/*
 * Each registration with TtSdkManager hears at most one of these two methods.
 */
package cn.zalretro.adsuyi.adapter.toutiao.callback;

/**
 * What a loader hears from TtSdkManager: the Pangle SDK is ready, or it failed to start.
 */
public interface TtSdkCallback {
    void success();

    void fail(int msgCode, String errorMsg);
}

package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (TT/ByteDance) ad SDK's entry. standInFail makes every Pangle load in
 * this stand-in report an error.
 */
public class TTAdSdk {
    public static boolean standInFail;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

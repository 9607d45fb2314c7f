package com.iaalz.tzjyg.ww.sdk.Interfaces;

import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the Quying ad SDK's listener: every event does nothing unless overridden.
 * standInFail makes every Quying load in this stand-in report an error.
 */
public class RDInterface {
    public static boolean standInFail;

    /** The ad's view, for the app to place. */
    public void rdView(ViewGroup view) {
    }

    public void onLoadSuccess() {
    }

    public void onError(String msg) {
    }

    public void onClose() {
    }

    public void onShow() {
    }

    public void onClick() {
    }

    /** Native ads: the loaded ads, each to wrap with NativeObject.create. */
    public void onNativeList(List<Object> ads) {
    }
}

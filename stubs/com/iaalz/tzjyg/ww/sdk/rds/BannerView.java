package com.iaalz.tzjyg.ww.sdk.rds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.iaalz.tzjyg.ww.sdk.Interfaces.RDInterface;

import standin.AdPlaceholder;

/**
 * Stand-in for the Quying ad SDK's banner: load hands a plain placeholder (a coloured view with
 * the word AD) to rdView and reports success, or an error with RDInterface.standInFail; show
 * reports it shown.
 */
public class BannerView {
    final Handler handler = new Handler(Looper.getMainLooper());
    Activity activity;
    RDInterface listener;

    public void setInterface(Activity activity, RDInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (RDInterface.standInFail) {
                listener.onError("没有广告");
                return;
            }
            listener.rdView(AdPlaceholder.create(activity, v -> listener.onClick()));
            listener.onLoadSuccess();
        });
    }

    public void show() {
        listener.onShow();
    }
}

package com.iaalz.tzjyg.ww.sdk.rds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.iaalz.tzjyg.ww.sdk.Interfaces.RDInterface;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

/**
 * Stand-in for the Quying ad SDK's native ads: load(count) hands that many plain placeholders (a
 * coloured view with the word AD) to onNativeList, or an error with RDInterface.standInFail.
 */
public class NativeView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private RDInterface listener;

    public NativeView(int type) {
    }

    public void setInterface(Activity activity, RDInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load(int count) {
        handler.post(() -> {
            if (RDInterface.standInFail) {
                listener.onError("没有广告");
                return;
            }
            List<Object> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(AdPlaceholder.create(activity, null));
            }
            listener.onNativeList(ads);
        });
    }
}

/*
 * Stand-in for the Calrizo floating ad SDK: it loads a placeholder ad, a small solid square with
 * the word "AD" (a tap is a click) and a "×" under it that closes the ad, put into the container
 * on the main thread.
 */
package com.calrizo.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.ad.bean.SuspendAdInfo;
import com.calrizo.ad.listener.SuspendAdListener;

public class SuspendAd {
    private final Activity activity;
    private final ViewGroup container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SuspendAdListener listener;
    private boolean released;

    public SuspendAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setListener(SuspendAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        handler.post(() -> {
            if (released || listener == null) {
                return;
            }
            SuspendAdInfo adInfo = new SuspendAdInfo();
            LinearLayout adView = new LinearLayout(activity);
            adView.setOrientation(LinearLayout.VERTICAL);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, activity.getResources().getDisplayMetrics());
            adView.addView(label("AD", Color.WHITE, 0xFFFF9800, v -> listener.onAdClick(adInfo)), size, size);
            adView.addView(label("×", Color.DKGRAY, Color.TRANSPARENT, v -> {
                container.removeView(adView);
                if (!released) {
                    listener.onAdClose(adInfo);
                }
            }), size, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.addView(adView);
            listener.onAdReceive(adInfo);
            listener.onAdExpose(adInfo);
        });
    }

    private TextView label(String text, int textColor, int background, View.OnClickListener onClick) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(textColor);
        label.setBackgroundColor(background);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(onClick);
        return label;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}

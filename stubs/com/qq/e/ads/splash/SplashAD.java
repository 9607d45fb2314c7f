package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

/**
 * Stand-in for the GDT (Tencent) ad SDK's splash ad: shows a plain placeholder (a coloured view
 * with the word AD), reports it loaded, presented and exposed, and dismisses it 5 s later; with
 * AdError.standInFail it reports no ad instead.
 */
public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(() -> {
            if (AdError.standInFail) {
                listener.onNoAD(new AdError(5004, "没有广告"));
                return;
            }
            container.addView(AdPlaceholder.create(activity, v -> listener.onADClicked()));
            listener.onADLoaded(SystemClock.elapsedRealtime() + 1800_000);
            listener.onADPresent();
            listener.onADExposure();
            // Unlike the GDT SDK, this stub never calls onADTick; onADDismissed arrives 5000 ms
            // after exposure with no countdown ticks.
            handler.postDelayed(listener::onADDismissed, 5000);
        });
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}

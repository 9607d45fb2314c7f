package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

/**
 * Stand-in for the GDT (Tencent) ad SDK's banner: loadAD fills the view with a plain placeholder
 * (a coloured view with the word AD) and reports it received and exposed; with
 * AdError.standInFail it reports no ad instead. It never refreshes.
 */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (AdError.standInFail) {
                listener.onNoAD(new AdError(5004, "没有广告"));
                return;
            }
            addView(AdPlaceholder.create(getContext(), v -> listener.onADClicked()));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    /**
     * The listener is ignored; this stub keeps no reference to it and never calls it.
     */
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}

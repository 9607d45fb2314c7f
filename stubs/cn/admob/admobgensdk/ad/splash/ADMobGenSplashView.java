package cn.admob.admobgensdk.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.admob.admobgensdk.ad.listener.ADMobGenSplashAdListener;

import standin.AdPlaceholder;

/**
 * Stand-in for the AdMob gen (admobgensdk) ad SDK's splash view: loadAd fills it with a plain
 * placeholder (a coloured view with the word AD), reports it received and exposed, and closes it
 * 5 s later; with standInFail every load reports a failure instead.
 */
public class ADMobGenSplashView extends FrameLayout {
    public static boolean standInFail;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ADMobGenSplashAdListener listener;

    public ADMobGenSplashView(Activity activity, int posId, int index) {
        super(activity);
    }

    public void setListener(ADMobGenSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (standInFail) {
                listener.onADFailed("没有广告");
                return;
            }
            addView(AdPlaceholder.create(getContext(), v -> listener.onADClick()));
            listener.onADReceiv();
            listener.onADExposure();
            handler.postDelayed(listener::onAdClose, 5000);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}

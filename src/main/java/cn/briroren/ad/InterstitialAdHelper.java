/*
 * Built through Builder. loadInterstitialAd first checks consent and the time since the stamp
 * stored under spKey, then loads an ad for adPosition and shows it as soon as it is received. The
 * stamp is written on receipt, so a failed load does not start a new interval. Only one ad object
 * is held at a time. It is released on close, on failure, before each new load, and on ON_DESTROY
 * when a lifecycle was given. Helpers that share an spKey share one interval.
 */
package cn.briroren.ad;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.xiaochushuo.base.util.SPUtil;

import cn.briroren.ADSuyiADManager;
import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

/**
 * Shows an interstitial at most once per interval: the time of the last one is kept under spKey.
 * The ad is released when the lifecycle ends.
 */
public class InterstitialAdHelper implements LifecycleObserver {
    private final Activity activity;
    private final String adPosition;
    private final long intervalTime;
    private final String spKey;
    private ADSuyiInterstitialAd interstitialAd;

    private InterstitialAdHelper(Builder builder) {
        activity = builder.activity;
        adPosition = builder.adPosition;
        intervalTime = builder.intervalTime;
        spKey = builder.spKey;
        // The lifecycle is optional; without it, the ad is released only through its own callbacks
        // or a new load.
        if (builder.lifecycle != null) {
            builder.lifecycle.addObserver(this);
        }
    }

    public void loadInterstitialAd() {
        // Example: with intervalTime 600000, a stored 1000000 and a current time of 1300000, the
        // gap of 300000 is below 600000, so the method returns.
        if (!ADSuyiADManager.isShowAd() || System.currentTimeMillis() - SPUtil.getLong(spKey) < intervalTime) {
            return;
        }
        // Drops any earlier ad that has not finished, so the field never holds two.
        release();
        interstitialAd = new ADSuyiInterstitialAd(activity);
        interstitialAd.setListener(new ADSuyiInterstitialAdListener() {
            @Override
            public void onAdReady(ADSuyiInterstitialAdInfo adInfo) {
            }

            @Override
            public void onAdReceive(ADSuyiInterstitialAdInfo adInfo) {
                // The stamp is saved before showing, so the next interval counts from receipt.
                SPUtil.putLong(spKey, System.currentTimeMillis());
                ADSuyiAdUtil.showInterstitialAdConvenient(activity, adInfo);
            }

            @Override
            public void onAdExpose(ADSuyiInterstitialAdInfo adInfo) {
            }

            @Override
            public void onAdClick(ADSuyiInterstitialAdInfo adInfo) {
            }

            @Override
            public void onAdClose(ADSuyiInterstitialAdInfo adInfo) {
                release();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                release();
            }
        });
        interstitialAd.loadAd(adPosition);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void release() {
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
    }

    /**
     * Unset fields keep their defaults; an intervalTime of 0 means no spacing between ads beyond
     * the consent check.
     */
    public static class Builder {
        private Lifecycle lifecycle;
        private Activity activity;
        private String adPosition;
        private long intervalTime;
        private String spKey;

        public Builder lifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder adPosition(String adPosition) {
            this.adPosition = adPosition;
            return this;
        }

        public Builder intervalTime(long intervalTime) {
            this.intervalTime = intervalTime;
            return this;
        }

        public Builder spKey(String spKey) {
            this.spKey = spKey;
            return this;
        }

        public InterstitialAdHelper build() {
            return new InterstitialAdHelper(this);
        }
    }
}

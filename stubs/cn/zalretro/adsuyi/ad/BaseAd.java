/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: what every ad type shares. A load
 * answers on the main thread with placeholder ads, or with onAdFailed while
 * ADSuyiSdk.setFillAds(false) holds. Releasing the ad drops a pending load and releases every ad
 * it gave out.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

import java.util.ArrayList;
import java.util.List;

abstract class BaseAd<L extends ADSuyiAdListener<?>> {
    final Activity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    L listener;
    private final List<ADSuyiAdInfo> adInfos = new ArrayList<>();
    private boolean released;

    BaseAd(Activity activity) {
        this.activity = activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setLocalExtraParams(ADSuyiExtraParams extraParams) {
    }

    public void setOnlySupportPlatform(String platform) {
    }

    public void setCloseAdFreeDuration(long seconds) {
    }

    public void loadAd(String posId) {
        load(1);
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        for (ADSuyiAdInfo adInfo : adInfos) {
            adInfo.release();
        }
    }

    void load(int count) {
        handler.post(() -> {
            if (released || listener == null) {
                return;
            }
            if (ADSuyiSdk.isFillAds()) {
                deliver(count);
            } else {
                listener.onAdFailed(new ADSuyiError(-1, "no placeholder ad: filling is switched off"));
            }
        });
    }

    /** Hands count new ads to the listener. */
    abstract void deliver(int count);

    <T extends ADSuyiBaseAdInfo> T keep(T adInfo) {
        adInfos.add(adInfo);
        return adInfo;
    }
}

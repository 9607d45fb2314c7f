/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: native ads. A load of count ads
 * gives them in the order express, feed, express, ... (a single ad is express).
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class ADSuyiNativeAd extends BaseAd<ADSuyiNativeAdListener> {

    public ADSuyiNativeAd(Activity activity) {
        super(activity);
    }

    public ADSuyiNativeAd(Fragment fragment) {
        super(fragment.getActivity());
    }

    public void loadAd(String posId, int count) {
        load(count);
    }

    @Override
    void deliver(int count) {
        List<ADSuyiNativeAdInfo> adInfos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            adInfos.add(keep(i % 2 == 0 ? new ADSuyiNativeExpressAdInfo(listener) : new ADSuyiNativeFeedAdInfo(listener)));
        }
        listener.onAdReceive(adInfos);
    }
}

/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: an interstitial, received and at
 * once ready; the app shows it.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADSuyiInterstitialAd extends BaseAd<ADSuyiInterstitialAdListener> {

    public ADSuyiInterstitialAd(Activity activity) {
        super(activity);
    }

    public ADSuyiInterstitialAd(Fragment fragment) {
        super(fragment.getActivity());
    }

    @Override
    void deliver(int count) {
        ADSuyiInterstitialAdInfo adInfo = keep(new ADSuyiInterstitialAdInfo(listener));
        listener.onAdReceive(adInfo);
        listener.onAdReady(adInfo);
    }
}

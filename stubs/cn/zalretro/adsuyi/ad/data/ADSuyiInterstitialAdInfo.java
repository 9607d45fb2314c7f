/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: an interstitial, shown once as a
 * full-screen placeholder.
 */
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

public class ADSuyiInterstitialAdInfo extends ADSuyiBaseAdInfo {

    public ADSuyiInterstitialAdInfo(ADSuyiInterstitialAdListener listener) {
        super(listener);
    }

    public void showInterstitial(Activity activity) {
        showFullScreen(activity);
    }
}

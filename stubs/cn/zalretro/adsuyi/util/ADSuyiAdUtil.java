/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: ad helpers.
 */
package cn.zalretro.adsuyi.util;

import android.app.Activity;

import java.util.List;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

public class ADSuyiAdUtil {

    public static boolean adInfoIsRelease(ADSuyiAdInfo adInfo) {
        return adInfo == null || adInfo instanceof ADSuyiBaseAdInfo && ((ADSuyiBaseAdInfo) adInfo).isReleased();
    }

    public static void showRewardVodAdConvenient(Activity activity, ADSuyiRewardVodAdInfo adInfo) {
        if (!adInfoIsRelease(adInfo)) {
            adInfo.showRewardVod(activity);
        }
    }

    public static void showInterstitialAdConvenient(Activity activity, ADSuyiInterstitialAdInfo adInfo) {
        if (!adInfoIsRelease(adInfo)) {
            adInfo.showInterstitial(activity);
        }
    }

    /**
     * Releases every ad of the list and empties it.
     */
    public static void releaseList(List<? extends ADSuyiAdInfo> ads) {
        for (ADSuyiAdInfo ad : ads) {
            ad.release();
        }
        ads.clear();
    }
}

/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: a reward video, received and at
 * once cached; the app shows it.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class ADSuyiRewardVodAd extends BaseAd<ADSuyiRewardVodAdListener> {

    public ADSuyiRewardVodAd(Activity activity) {
        super(activity);
    }

    public ADSuyiRewardVodAd(Fragment fragment) {
        super(fragment.getActivity());
    }

    @Override
    void deliver(int count) {
        ADSuyiRewardVodAdInfo adInfo = keep(new ADSuyiRewardVodAdInfo(listener));
        listener.onAdReceive(adInfo);
        listener.onVideoCache(adInfo);
    }
}

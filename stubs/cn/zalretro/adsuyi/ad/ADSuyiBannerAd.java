/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: a banner that puts its placeholder
 * (with a "×" that closes it) into the container.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

public class ADSuyiBannerAd extends BaseAd<ADSuyiBannerAdListener> {
    private final ViewGroup container;

    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        super(activity);
        this.container = container;
    }

    public ADSuyiBannerAd(Fragment fragment, ViewGroup container) {
        this(fragment.getActivity(), container);
    }

    public void setAutoRefreshInterval(long seconds) {
    }

    @Override
    void deliver(int count) {
        ADSuyiBaseAdInfo adInfo = keep(new ADSuyiBaseAdInfo(listener));
        ADSuyiViewUtil.addAdViewToAdContainer(container, adInfo.placeholderView(activity, adInfo::close));
        listener.onAdReceive(adInfo);
        adInfo.expose();
    }
}

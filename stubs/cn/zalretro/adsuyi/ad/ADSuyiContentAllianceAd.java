/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: a content alliance ad (see
 * ADSuyiContentAllianceAdInfo: no content behind it).
 */
package cn.zalretro.adsuyi.ad;

import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.ad.data.ADSuyiContentAllianceAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiContentAllianceAdListener;

public class ADSuyiContentAllianceAd extends BaseAd<ADSuyiContentAllianceAdListener> {

    public ADSuyiContentAllianceAd(Fragment fragment) {
        super(fragment.getActivity());
    }

    @Override
    void deliver(int count) {
        listener.onAdReceive(keep(new ADSuyiContentAllianceAdInfo(listener)));
    }
}

/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: a content alliance ad. The
 * stand-in has no content pages, so it names its own platform and opens nothing.
 */
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.listener.ADSuyiContentAllianceAdListener;

public class ADSuyiContentAllianceAdInfo extends ADSuyiBaseAdInfo {

    public ADSuyiContentAllianceAdInfo(ADSuyiContentAllianceAdListener listener) {
        super(listener);
    }

    public String getPlatform() {
        return "placeholder";
    }

    public void openKSContentPage(Activity activity) {
    }
}

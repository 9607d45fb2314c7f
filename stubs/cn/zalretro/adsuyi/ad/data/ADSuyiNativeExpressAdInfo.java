/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: a native ad that draws itself.
 * Its one view is the placeholder with a "×" that closes the ad; render reports success and
 * the exposure.
 */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeExpressAdInfo extends ADSuyiNativeAdInfo {
    private View adView;

    public ADSuyiNativeExpressAdInfo(ADSuyiNativeAdListener listener) {
        super(listener);
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    public View getNativeExpressAdView(ViewGroup container) {
        if (adView == null) {
            adView = placeholderView(container.getContext(), this::close);
        }
        return adView;
    }

    public void render(ViewGroup container) {
        if (!isReleased()) {
            ((ADSuyiNativeAdListener) listener).onRenderSuccess(this);
            expose();
        }
    }
}

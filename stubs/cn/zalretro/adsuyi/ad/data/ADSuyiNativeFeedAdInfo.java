/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: a native ad that the app lays
 * out from its parts (title, text, picture, media view). The picture is a one-pixel orange PNG
 * in a data URL, so nothing is fetched.
 */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

public class ADSuyiNativeFeedAdInfo extends ADSuyiNativeAdInfo {
    private static final String IMAGE_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4P4MBAAQxAZjPQvy7AAAAAElFTkSuQmCC";
    private View mediaView;

    public ADSuyiNativeFeedAdInfo(ADSuyiNativeAdListener listener) {
        super(listener);
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "Placeholder ad";
    }

    public String getImageUrl() {
        return IMAGE_URL;
    }

    public View getMediaView(ViewGroup container) {
        if (mediaView == null) {
            mediaView = placeholderView(container.getContext(), null);
        }
        return mediaView;
    }

    public void registerCloseView(View closeView) {
        closeView.setOnClickListener(v -> close());
    }

    /** The given views become clickable parts of the ad, which counts as shown from here. */
    public void registerViewForInteraction(ViewGroup container, View... clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> click());
        }
        expose();
    }
}

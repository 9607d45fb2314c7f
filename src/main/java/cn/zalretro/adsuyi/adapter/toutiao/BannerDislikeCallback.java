/*
 * Hears a banner's dislike dialog. Only a chosen reason acts, closing the banner through the
 * loader, while showing or cancelling the dialog does nothing.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * A dislike reason picked on the banner closes it.
 */
class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    private final BannerAdLoader loader;

    BannerDislikeCallback(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // The loader stands for the ad in its own close callback.
        loader.callClose(loader);
    }

    @Override
    public void onCancel() {
    }
}

/*
 * Adds render-failure reporting to the banner's click and show forwarding, sending the SDK's code
 * and message to the loader's failure callback.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.view.View;

/**
 * The banner's listener with the render result added: a failed render is the banner's failure.
 * adapterShow sets it after BannerInteractionListener, which it replaces, so it keeps that part.
 */
class BannerExpressListener extends BannerInteractionListener {

    BannerExpressListener(BannerAdLoader loader) {
        super(loader);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // The SDK gives the message before the code, while callFailed takes the code first.
        loader.callFailed(code, msg);
    }
}

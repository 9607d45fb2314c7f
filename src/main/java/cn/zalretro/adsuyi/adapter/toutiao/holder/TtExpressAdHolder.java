/*
 * Wraps one express ad and acts as its own listener, so every SDK event reaches the loader with
 * this holder as the ad. The constructor hooks the listeners up first. The app then takes the view
 * and calls render. Last, it calls release, which destroys the SDK ad. Render success, the SDK's
 * onShow and a dislike cancel are heard but ignored.
 */
package cn.zalretro.adsuyi.adapter.toutiao.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.loader.ADAdapterLoader;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A Pangle express ad handed to AdSuyi as a template native ad. Its view takes the requested px
 * size; its show, clicks, render failure and dislike reach the loader with this holder.
 */
public class TtExpressAdHolder implements ADSuyiAdInfo, TTNativeExpressAd.ExpressAdInteractionListener, TTAdDislike.DislikeInteractionCallback {
    public final TTNativeExpressAd ad;
    private final ADAdapterLoader loader;
    private final int width;
    private final int height;

    public TtExpressAdHolder(ADAdapterLoader loader, TTNativeExpressAd ad, Context context, int width, int height) {
        this.loader = loader;
        this.ad = ad;
        this.width = width;
        this.height = height;
        // Registered in the constructor, so events from render onwards reach this holder.
        ad.setExpressInteractionListener(this);
        // The dislike callback needs an Activity. With any other context none is set, and no close
        // reaches the loader from this holder.
        if (context instanceof Activity) {
            ad.setDislikeCallback((Activity) context, this);
        }
    }

    /**
     * The ad view at the requested width; a height of 0 or less lets it wrap its content.
     */
    public View getNativeExpressAdView(ViewGroup container) {
        View view = ad.getExpressAdView();
        // Example: width 600 and height 0 give 600 px by WRAP_CONTENT, while height 300 gives 600
        // by 300.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void render(ViewGroup container) {
        ad.render();
    }

    @Override
    public void release() {
        ad.destroy();
    }

    @Override
    public void onAdClicked(View view, int type) {
        loader.callClick(this);
    }

    @Override
    public void onAdShow(View view, int type) {
        loader.callExpose(this);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // A render failure is reported as a load failure, with code and message swapped into the
        // loader's order.
        loader.callFailed(code, msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Any dislike choice closes the ad. The position, value and enforce flag are not read.
        loader.callClose(this);
    }

    @Override
    public void onCancel() {
    }
}

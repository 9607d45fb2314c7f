package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.AdPlaceholder;

/**
 * Stand-in for a Pangle express ad, shown as the plain placeholder ad. render() reports the
 * accepted size and the show; after it a tap on the ad's view is a click and a long press picks a
 * dislike reason.
 */
public class TTNativeExpressAd {
    public final AdSlot slot;
    private final FrameLayout view;
    private final MediationManager mediationManager = new MediationManager();
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = AdPlaceholder.create(context, null);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        view.setOnClickListener(v -> listener.onAdClicked(v, 2));
        view.setOnLongClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "不感兴趣", false);
            }
            return true;
        });
        // Both callbacks fire before render returns. The SDK renders asynchronously and calls
        // onAdShow only once the view is on screen.
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        listener.onAdShow(view, 2);
    }

    /** Destroys the ad and takes its view off its parent. */
    public void destroy() {
        mediationManager.destroy();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }
}

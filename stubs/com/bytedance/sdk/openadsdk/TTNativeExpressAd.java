package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.AdPlaceholder;

/**
 * Stand-in for the Pangle (TT/ByteDance) ad SDK's express ad: a plain placeholder (a coloured view
 * with the word AD) with a close mark "×". render reports it rendered and shown; a tap on it is a
 * click; a tap on "×" picks the first dislike reason; destroy takes the view off its parent.
 */
public class TTNativeExpressAd {
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context) {
        view = AdPlaceholder.create(context, v -> {
            if (listener != null) {
                listener.onAdClicked(v, 1);
            }
        });
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(v -> {
            if (dislike != null) {
                dislike.onSelected(0, "不感兴趣", false);
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, 360, 180);
            listener.onAdShow(view, 1);
        }
    }

    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}

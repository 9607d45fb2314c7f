/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: one loaded ad. Its view is a
 * solid orange block with the word "AD" (a tap is a click) and, where the ad can be closed, a
 * "×" that closes it. A released ad reports nothing more.
 */
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ADSuyiBaseAdInfo implements ADSuyiAdInfo {
    protected final ADSuyiAdListener listener;
    private boolean released;
    private boolean exposed;
    private boolean shown;

    public ADSuyiBaseAdInfo(ADSuyiAdListener<?> listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    /** Reports the first exposure only. */
    public void expose() {
        if (!released && !exposed) {
            exposed = true;
            listener.onAdExpose(this);
        }
    }

    public void click() {
        if (!released) {
            listener.onAdClick(this);
        }
    }

    public void close() {
        if (!released) {
            listener.onAdClose(this);
        }
    }

    /**
     * The placeholder view. With onClose, a "×" in its corner takes the view out of its parent
     * and runs onClose.
     */
    public View placeholderView(Context context, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xFFFF9800);
        label.setMinHeight(ADSuyiDisplayUtil.dp2px(60));
        label.setOnClickListener(v -> click());
        frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setPadding(ADSuyiDisplayUtil.dp2px(8), 0, ADSuyiDisplayUtil.dp2px(8), 0);
            close.setOnClickListener(v -> {
                if (frame.getParent() instanceof ViewGroup) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
                onClose.run();
            });
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return frame;
    }

    /**
     * Shows the ad once, full screen, over the activity; dismissing it (the "×" or back) closes
     * the ad. False when the ad was released or already shown.
     */
    protected boolean showFullScreen(Activity activity) {
        if (released || shown) {
            return false;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholderView(activity, dialog::dismiss));
        dialog.setOnDismissListener(d -> close());
        dialog.show();
        expose();
        return true;
    }

    protected boolean isShown() {
        return shown;
    }
}

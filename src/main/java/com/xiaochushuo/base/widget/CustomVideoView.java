/*
 * Extends the JZVideoPlayer player so that each change in control visibility is also reported to
 * an optional listener.
 */
package com.xiaochushuo.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayer;

/**
 * The recipe video player; tells its listener when its controls show or hide.
 */
public class CustomVideoView extends JZVideoPlayer {
    private OnControlChangedListener onControlChangedListener;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null removes the listener.
     */
    public void setOnControlChangedListener(OnControlChangedListener listener) {
        this.onControlChangedListener = listener;
    }

    @Override
    protected void setControlsVisible(boolean visible) {
        // The player applies the change first, so the listener sees the new state.
        super.setControlsVisible(visible);
        if (onControlChangedListener != null) {
            onControlChangedListener.onControlChanged(visible);
        }
    }

    public interface OnControlChangedListener {
        /**
         * isControlVisible is the value that was just applied.
         */
        void onControlChanged(boolean isControlVisible);
    }
}

package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's dislike dialog: its callback hears the reason the user picks.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}

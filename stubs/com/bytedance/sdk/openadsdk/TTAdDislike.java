package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (TT/ByteDance) ad SDK's dislike dialog.
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String reason, boolean enforce);

        void onCancel();
    }
}

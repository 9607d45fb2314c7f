package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

import com.byted.pangle.m.Stub_Standard_Portrait_Activity;

/**
 * Stand-in for a Pangle full-screen video ad. It shows once, in the player activity; a tap there is
 * a click, and the ad closes when the player ends.
 */
public class TTFullScreenVideoAd {
    public final AdSlot slot;
    private final MediationManager mediationManager = new MediationManager();
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (mediationManager.isReady()) {
            mediationManager.destroy();
            Stub_Standard_Portrait_Activity.showing = this;
            activity.startActivity(new Intent(activity, Stub_Standard_Portrait_Activity.class));
            listener.onAdShow();
        }
    }

    /**
     * Called by the player when it is tapped.
     */
    public void onPlayerClick() {
        listener.onAdVideoBarClick();
    }

    /**
     * Called by the player when it ends.
     */
    public void onPlayerEnd() {
        listener.onAdClose();
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }
}

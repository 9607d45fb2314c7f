package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for a Pangle self-rendered feed ad: registering its views shows it, and a tap on one of
 * the click views is a click.
 */
public class TTFeedAd {
    public final AdSlot slot;
    private final MediationManager mediationManager = new MediationManager();

    public interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }

    TTFeedAd(AdSlot slot) {
        this.slot = slot;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        // The ad counts as shown at once here. The SDK reports the show only once the ad is on
        // screen.
        listener.onAdShow(this);
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }
}

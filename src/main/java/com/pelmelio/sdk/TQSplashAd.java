/*
 * Pairs a splash ad's AdContainer with the app's listener, which hears when the user skips the ad.
 */
package com.pelmelio.sdk;

import com.pelmelio.internal.AdContainer;

/**
 * A splash ad: the container showing it and the app's listener for its interactions.
 */
public class TQSplashAd {
    public AdContainer adContainer;
    public AdInteractionListener interactionListener;

    public interface AdInteractionListener {
        void onAdSkip();
    }
}

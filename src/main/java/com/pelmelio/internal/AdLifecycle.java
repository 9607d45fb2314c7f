/*
 * Holds the lifecycle callback that tells of a user skipping an ad.
 */
package com.pelmelio.internal;

public final class AdLifecycle {
    public interface AdLifecycleCallback {
        /**
         * The user clicked to skip the ad.
         */
        void isClickToSkipAd();
    }
}

package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for a Pangle ad's mediation manager: the ad is ready from its load until it is used up
 * (a video once shown) or destroyed.
 */
public class MediationManager {
    private boolean done;

    public boolean isReady() {
        return !done;
    }

    public void destroy() {
        done = true;
    }
}

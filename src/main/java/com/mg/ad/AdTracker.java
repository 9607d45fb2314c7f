/*
 * Gives one shared tracker that fires each tracking hit on its own thread and passes click reports
 * straight to their callback.
 */
package com.mg.ad;

/**
 * Sends tracking hits and reports clicks back to their task.
 */
public final class AdTracker {
    public static final AdTracker sInstance = new AdTracker();

    public static AdTracker getInstance() {
        return sInstance;
    }

    /**
     * Hits the tracking URL on a worker thread.
     */
    public void track(TrackRequest request, String url, String adId, AdResponse.AdInfo adInfo) {
        // The request's fields are set before the thread starts, so its run sees them.
        request.url = url;
        request.adId = adId;
        new Thread(request, "AdTracker").start();
    }

    public void report(ClickCallback callback, AdResponse.AdInfo adInfo) {
        callback.onReported();
    }
}

/*
 * Runs on its own thread from AdTracker.track, which sets url and adId first.
 */
package com.mg.ad;

import com.calnevel.common.Logger;

/**
 * One GET of an ad's tracking URL; the body is not read.
 */
public final class TrackRequest implements Runnable {
    public String url;
    public String adId;

    @Override
    public void run() {
        try {
            HttpClient.get(url, null, null);
        } catch (Exception e) {
            // A failed hit is only logged under the ad id.
            Logger.d("AdTracker", "track " + adId + " failed: " + e.getMessage());
        }
    }
}

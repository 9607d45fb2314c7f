/*
 * Defines the ad data a response carries: ad id, tracking URL, video length, and the click window
 * timing in seconds.
 */
package com.mg.ad;

public final class AdResponse {
    public static final class AdInfo {
        public String adId;
        public String trackUrl;
        public int videoDuration;
        /**
         * In seconds: clicks count from impressionDelay after the impression, for clickTimeout more.
         */
        public int impressionDelay;
        public int clickTimeout;
    }
}

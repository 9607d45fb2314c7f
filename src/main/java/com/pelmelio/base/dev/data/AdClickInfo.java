/*
 * Immutable record of one click that AdContainer builds and passes to the host; time is in
 * milliseconds.
 */
package com.pelmelio.base.dev.data;

/**
 * One click on an ad: when, and whether it hit the ad's frame.
 */
public class AdClickInfo {
    public final boolean frameClick;
    public final long time;

    public AdClickInfo(boolean frameClick, long time) {
        this.frameClick = frameClick;
        this.time = time;
    }
}

/*
 * Holds the time of one click; ClickCallback copies it onto its task.
 */
package com.mg.ad;

public final class ClickEvent {
    public final long time;

    public ClickEvent(long time) {
        this.time = time;
    }
}

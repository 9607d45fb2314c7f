/*
 * Links one click event to its task so the report step can record the click's time on that task.
 */
package com.mg.ad;

/**
 * Marks its task clicked once the click is reported.
 */
public final class ClickCallback {
    public final TrackTask task;
    public final ClickEvent event;

    public ClickCallback(TrackTask task, ClickEvent event) {
        this.task = task;
        this.event = event;
    }

    public void onReported() {
        task.clicked = true;
        task.clickTime = event.time;
    }
}

/*
 * Holds tracking state for one displayed ad and decides whether a click is reported. The duration
 * comes from the ad info at construction. A click inside the allowed window after the impression
 * is sent to AdTracker for tracking and reporting, while a late click completes the task, notifies
 * the callback once and drops it. impressionTime must be set before doClick, since the window is
 * measured from it.
 */
package com.mg.ad;

import com.calnevel.common.Logger;

public final class TrackTask {
    public final AdResponse.AdInfo adInfo;
    public long impressionTime;
    public long clickTime = 0;
    public int adDuration;
    public boolean completed = false;
    public int showCount;
    public TaskCallback callback;

    public boolean enabled = true;
    public boolean clicked;

    public TrackTask(AdResponse.AdInfo adInfo) {
        this.adInfo = adInfo;
        initParam();
    }

    public final void initParam() {
        int duration = adInfo.videoDuration;
        boolean bHasDuration = duration > 0;
        // A non-positive video duration leaves adDuration at its default of zero.
        if (bHasDuration) adDuration = duration;
        Logger.d("TrackTask", "initParam;mAdDuration =" + adDuration);
    }

    public final void onAdComplete() {
        Logger.d("TrackTask", "onAdComplete");
        if (callback != null) {
            callback.complete();
        }
        completed = true;
        // Clearing the callback means a repeated completion does not notify it again.
        callback = null;
    }

    public final void doClick(ClickEvent clickEvent) {
        // Failures from tracking or reporting are swallowed so a click never throws to the caller.
        try {
            long spaceTime = System.currentTimeMillis() - this.impressionTime;
            // The window starts after impressionDelay seconds; e.g. with delay 2 and clickTimeout
            // 5, a click 8000 ms after the impression gives outTime 6000, which exceeds 5000 and
            // completes the task.
            long outTime = spaceTime - (this.adInfo.impressionDelay * 1000L);
            Logger.d("TrackTask", "doClick mOnImpressionTime =" + this.impressionTime + "spaceTime =" + spaceTime + "outTime =" + outTime);
            // a click too long after the impression ends the task instead of being tracked
            if (outTime > this.adInfo.clickTimeout * 1000L) {
                Logger.d("TrackTask", "doClick out time");
                onAdComplete();
                return;
            }
            AdTracker.getInstance().track(new TrackRequest(), adInfo.trackUrl, adInfo.adId, adInfo);
            AdTracker.getInstance().report(new ClickCallback(this, clickEvent), adInfo);
        } catch (Throwable th) {
        }
    }

    public interface TaskCallback {
        void complete();
    }
}

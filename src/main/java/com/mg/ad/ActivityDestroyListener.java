/*
 * Tears down an ad view when one particular activity is destroyed. Registered as a lifecycle
 * callback, it ignores every other activity and every event except destruction, then detaches the
 * holder's container view, clears the holder's references and destroys its ad view.
 */
package com.mg.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewManager;

public final class ActivityDestroyListener implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public final AdViewHolder holder;

    public ActivityDestroyListener(AdViewHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks fire for every activity in the application, so the identity check limits
        // cleanup to the activity this listener was built with.
        if (activity == this.activity) {
            AdViewHolder holder = this.holder;
            try {
                ViewManager viewManager = holder.viewManager;
                // A null view manager means cleanup already ran, so repeated destroy events do
                // nothing; any failure during removal is swallowed so lifecycle dispatch
                // continues.
                if (viewManager != null) {
                    viewManager.removeView(holder.containerView);
                    holder.viewManager = null;
                    holder.containerView = null;
                    holder.adView.destroy();
                    holder.adView = null;
                }
            } catch (Throwable e) {
            }
        }
    }
}

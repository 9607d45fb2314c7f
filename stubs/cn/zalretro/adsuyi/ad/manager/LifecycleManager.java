package cn.zalretro.adsuyi.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for AdSuyi's activity watcher. The SDK registers it with the Application; it tells the
 * registered listener when an activity of one of the watched class names is created.
 */
public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleManager INSTANCE = new LifecycleManager();
    private List<String> activityNames;
    private Listener listener;

    public interface Listener {
        void onActivityCreated(Activity activity);
    }

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void register(List<String> activityNames, Listener listener) {
        this.activityNames = activityNames;
        this.listener = listener;
    }

    public void unRegister() {
        activityNames = null;
        listener = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Listener current = listener;
        if (current != null && activityNames.contains(activity.getClass().getName())) {
            current.onActivityCreated(activity);
        }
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
    }
}

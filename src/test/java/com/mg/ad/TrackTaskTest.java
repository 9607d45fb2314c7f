/*
 * Covers TrackTask click handling and ActivityDestroyListener. task builds an ad with
 * impressionDelay 1 and clickTimeout 5 whose impression is backdated by a given number of seconds.
 * A click 3 s in hits trackUrl and records its click time; a click 7 s in is not tracked and
 * completes the task, whose callback fires once even when onAdComplete follows. The last test
 * destroys an activity and checks that the ad view is detached and the holder's fields cleared.
 */
package com.mg.ad;

import static org.junit.Assert.*;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrackTaskTest {

    /** An ad whose clicks count from 1 s after the impression for 5 s. */
    static TrackTask task(String trackUrl, long secondsSinceImpression) {
        AdResponse.AdInfo info = new AdResponse.AdInfo();
        info.adId = "a1";
        info.trackUrl = trackUrl;
        info.videoDuration = 15;
        info.impressionDelay = 1;
        info.clickTimeout = 5;
        TrackTask task = new TrackTask(info);
        // Moves impressionTime back by seconds × 1000 ms; 3 gives 3000 ms, inside the 1 s to 6 s
        // window, and 7 gives 7000 ms, past it.
        task.impressionTime = System.currentTimeMillis() - secondsSinceImpression * 1000;
        return task;
    }

    @Test
    public void aClickInsideTheTimeoutIsTrackedAndReported() throws Exception {
        CountDownLatch hit = new CountDownLatch(1);
        HttpServer server = LocalServer.start(ex -> {
            hit.countDown();
            LocalServer.reply(ex, 200, new byte[0]);
        });
        try {
            TrackTask task = task(LocalServer.url(server, "/track?id=a1"), 3);
            // adDuration is taken from videoDuration.
            assertEquals(15, task.adDuration);
            task.doClick(new ClickEvent(42));
            // The track request is sent off the test thread, so this waits up to 5 s for the
            // server to see it.
            assertTrue(hit.await(5, TimeUnit.SECONDS));
            assertTrue(task.clicked);
            // clickTime is the value carried by the ClickEvent, not the wall clock.
            assertEquals(42, task.clickTime);
            assertFalse(task.completed);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aLateClickCompletesTheTaskOnceWithoutTracking() {
        // Port 1 is used because this click must never send a request.
        TrackTask task = task("http://127.0.0.1:1/never", 7);
        int[] completions = {0};
        task.callback = () -> completions[0]++;
        task.doClick(new ClickEvent(1));
        task.onAdComplete();
        assertTrue(task.completed);
        assertFalse(task.clicked);
        // The late click and onAdComplete together fire the callback only once.
        assertEquals(1, completions[0]);
    }

    @Test
    public void theAdViewIsRemovedWhenItsActivityIsDestroyed() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        AdViewHolder holder = new AdViewHolder();
        holder.adView = new WebView(activity);
        FrameLayout container = new FrameLayout(activity);
        container.addView(holder.adView);
        root.addView(container);
        // The listener works through these holder fields: the ad view, its container and the root
        // view.
        holder.viewManager = root;
        holder.containerView = container;
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityDestroyListener(holder, activity));

        // Destroy reaches the listener registered on the application.
        controller.pause().stop().destroy();
        assertEquals(0, root.getChildCount());
        assertNull(holder.adView);
        assertNull(holder.viewManager);
    }
}

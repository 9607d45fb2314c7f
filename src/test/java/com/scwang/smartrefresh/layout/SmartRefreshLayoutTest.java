/*
 * Attaches a SmartRefreshLayout to a real activity and drives autoRefresh through the main looper,
 * counting onRefresh calls.
 */
package com.scwang.smartrefresh.layout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens' first load: autoRefresh ends in onRefresh, once until the refresh is finished. */
@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {

    @Test
    public void autoRefreshCallsOnRefreshOncePerFinishedRefresh() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        // The layout is put into a window so its posted refresh can run.
        activity.setContentView(layout);
        int[] refreshes = {0};
        layout.setOnRefreshListener(refreshLayout -> refreshes[0]++);

        assertTrue(layout.autoRefresh());
        // The refresh is driven by posted work, so the looper runs before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes[0]);
        // While a refresh is in progress, autoRefresh refuses and returns false.
        assertFalse(layout.autoRefresh());

        layout.finishRefresh();
        // finishRefresh lets a second autoRefresh start and call onRefresh again.
        assertTrue(layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, refreshes[0]);
    }
}

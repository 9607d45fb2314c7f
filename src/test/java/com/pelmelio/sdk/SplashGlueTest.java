/*
 * Exercises the small tasks and listeners around the splash ad with a mocked IAdCtrl host: the
 * load timeout, deferred online config, frame clicks and skip.
 */
package com.pelmelio.sdk;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.Mockito.*;

import com.pelmelio.base.dev.IAdCtrl;
import com.pelmelio.base.dev.data.AdClickInfo;
import com.pelmelio.internal.ConfigKeyApplyTask;
import com.pelmelio.internal.LoadTimeoutTask;
import com.pelmelio.internal.NonInstantAdContainer;
import com.pelmelio.internal.QOnlineConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashGlueTest {

    @Test
    public void loadTimeoutConfigApplyClickAndSkip() {
        IAdCtrl host = mock(IAdCtrl.class);
        List<String> errors = new ArrayList<>();
        NonInstantAdContainer container = new NonInstantAdContainer(host, (code, message) -> errors.add(code + " " + message));
        LoadTimeoutTask timeout = new LoadTimeoutTask(new NonInstantAdContainer.TimeoutCallback(container));
        // The first run reports the timeout error; once loadFinished is set, a later run reports
        // nothing.
        timeout.run();
        container.loadFinished.set(true);
        timeout.run();
        assertEquals("[20006 [20006]ad load timeout]", errors.toString());

        // A fetched value stays invisible until a ConfigKeyApplyTask naming its key is run.
        QOnlineConfig.setFetched("splash_seconds", "5");
        assertNull(QOnlineConfig.get("splash_seconds"));
        new ConfigKeyApplyTask(new HashSet<>(Collections.singleton("splash_seconds"))).run();
        assertEquals("5", QOnlineConfig.get("splash_seconds"));

        TQSplashAd splash = new TQSplashAd();
        splash.adContainer = container;
        // A null view is accepted, and the host is told of a click marked as a frame click.
        new AdFrameClickListener(splash).onClick(null);
        ArgumentCaptor<AdClickInfo> click = ArgumentCaptor.forClass(AdClickInfo.class);
        verify(host).notifyClicked(click.capture(), anyLong());
        assertTrue(click.getValue().frameClick);

        SplashSkipCallback skip = new SplashSkipCallback(splash);
        // Without an interaction listener the skip call does nothing and does not throw; with one,
        // a single call counts once.
        skip.isClickToSkipAd();
        int[] skips = {0};
        splash.interactionListener = () -> skips[0]++;
        skip.isClickToSkipAd();
        assertEquals(1, skips[0]);
    }
}

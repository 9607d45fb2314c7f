/*
 * Tests SplashController's failover, its delayed final failure and destroy, then AdSuyi's and
 * Quying's splash controllers directly. load() sets the server's platform order for "#-0", inits
 * the SDK and records per-platform results into events, while calls records what the caller heard.
 * Failure flags set before load decide which platforms fail. awaitAdvancing moves the looper clock
 * so timed steps run.
 */
package com.belrivel.adsdk.controller.splash;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.admob.admobgensdk.ad.splash.ADMobGenSplashView;
import cn.briroren.server.AdRoutes;

import com.belrivel.adsdk.AdTestBase;
import com.belrivel.adsdk.adsuyi.splash.AdSuyiSplashAdController;
import com.belrivel.adsdk.quying.splash.QuyingSplashAdController;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.test.EventManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SplashControllerTest extends AdTestBase {
    private final List<String> events = new ArrayList<>();

    /** Loads the splash over the server's positions for it, with the platforms in this order. */
    private SplashController load(String... platforms) {
        // The list order is the order in which platforms are tried.
        AdRoutes.POSITIONS.put("#-0", Arrays.asList(platforms));
        initSdk(new AdConfig.Builder().build());
        EventManager.getInstance().registerAdLoadEvent(activity, new EventManager.OnAdLoadStateEventCallback() {
            @Override
            public void onAdLoadSuccess(String adType, String platform) {
                events.add("ok " + platform);
            }

            @Override
            public void onAdLoadFailed(String adType, String platform, String msg) {
                events.add("fail " + platform);
            }
        });
        SplashController controller = new SplashController(activity);
        controller.setOnSplashAdLoadCallback(callback);
        controller.loadAd(container);
        return controller;
    }

    @Test
    public void aFailedPlatformHandsOverToTheNext() {
        AdError.standInFail = true;
        load("gdt", "admobile");
        awaitAdvancing(() -> calls.contains("success"));
        assertEquals(Arrays.asList("fail gdt", "ok admobile"), events);
        assertEquals(1, container.getChildCount());
        // The report has the same type-position-value shape as "inflow-3-2" in AdApiTest, with
        // value 1.
        await(() -> AdRoutes.REPORTS.contains("#-0-1"));
    }

    @Test
    public void whenAllFailTheCallerHearsOnce1000MsAfterTheLast() {
        AdError.standInFail = true;
        ADMobGenSplashView.standInFail = true;
        load("gdt", "admobile");
        awaitAdvancing(() -> events.contains("fail admobile"));
        // Roughly 850 to 950 ms have passed since the last failure, so nothing yet; after 200 ms
        // more the total exceeds 1000 and "failed -1" arrives once.
        later(850);
        assertEquals(Arrays.asList(), calls);
        later(200);
        assertEquals(Arrays.asList("failed -1"), calls);
    }

    @Test
    public void destroyDropsTheDelayedFailure() {
        AdError.standInFail = true;
        SplashController controller = load("gdt");
        awaitAdvancing(() -> events.contains("fail gdt"));
        // Destroy comes before the delayed failure falls due; even 2000 ms later the caller hears
        // nothing.
        controller.destroy();
        later(2000);
        assertEquals(Arrays.asList(), calls);
    }

    /** AdSuyi's splash, built by its name, serves after its 2 s wait, counts down and ends the splash. */
    @Test
    public void theAdSuyiSplashServesCountsDownAndEndsTheSplash() {
        SplashController controller = load("adSuyi", "gdt");
        // The callback is replaced after load; this subclass also records ticks and the end.
        controller.setOnSplashAdLoadCallback(new Callback() {
            @Override
            public void onTick(long secondsLeft) {
                calls.add("tick " + secondsLeft);
            }

            @Override
            public void onAdLoadFinished() {
                calls.add("finished");
            }
        });
        awaitAdvancing(() -> calls.contains("success"));
        assertEquals(Arrays.asList("ok adSuyi"), events);
        // The first child of the served view shows "AD".
        assertEquals("AD", ((TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getText().toString());
        later(5000);
        // Over 5000 ms the countdown ticks from 5 to 1, then the splash finishes.
        assertEquals(Arrays.asList("success", "tick 5", "tick 4", "tick 3", "tick 2", "tick 1", "finished"), calls);
    }

    /** A second load within AdSuyi's 2 s wait replaces the first: one ad serves, once. */
    @Test
    public void aSecondAdSuyiLoadWithinTheWaitServesOnce() {
        initSdk(new AdConfig.Builder().build());
        AdSuyiSplashAdController controller = new AdSuyiSplashAdController(activity, "1000");
        controller.setOnSplashAdLoadCallback(callback);
        controller.loadAd(container);
        // The first load would serve at 2000 ms; the second, at 1000 ms, replaces it and serves at
        // 3000; by 4000 ms exactly one success has come.
        later(1000);
        controller.loadAd(container);
        later(3000);
        assertEquals(Arrays.asList("success"), calls);
    }

    @Test
    public void aQuyingSplashDestroyedWhileLoadingIgnoresTheLateAd() {
        initSdk(new AdConfig.Builder().build());
        QuyingSplashAdController controller = new QuyingSplashAdController(activity, "1000");
        // init() is called before loading; destroy right after loadAd means the ad arriving within
        // 100 ms is ignored.
        controller.init();
        controller.setOnSplashAdLoadCallback(callback);
        controller.loadAd(container);
        controller.destroy();
        later(100);
        assertEquals(Arrays.asList(), calls);
    }
}

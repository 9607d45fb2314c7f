/*
 * Checks AdLocalPlatformConfig: with the server unreachable, the SDK falls back to locally built
 * positions and reports both the init failure and the splash load through EventManager.
 * Separately, default positions built without an app id or platform collapse into a single entry.
 */
package com.belrivel.adsdk.support.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrivel.adsdk.AdTestBase;
import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.controller.splash.SplashController;
import com.belrivel.adsdk.support.test.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdLocalPlatformConfigTest extends AdTestBase {

    @Test
    public void withoutTheServerTheLocalPositionsServeAndTheEventBusTellsIt() {
        List<String> events = new ArrayList<>();
        EventManager.getInstance().registerAdEvent(activity, (event, platform) -> events.add(event + " " + platform));
        EventManager.getInstance().registerAdLoadEvent(activity, new EventManager.OnAdLoadStateEventCallback() {
            @Override
            public void onAdLoadSuccess(String adType, String platform) {
                events.add("loaded " + adType + " " + platform);
            }

            @Override
            public void onAdLoadFailed(String adType, String platform, String msg) {
                events.add("failed " + adType + " " + platform);
            }
        });
        AdLocalPlatformConfig local = new AdLocalPlatformConfig.Builder("app-gdt", "gdt").defaultSplash("9").build();
        // Loopback port 1 makes the config request fail; the finally block restores the server's
        // URL so later tests in the class reach it.
        System.setProperty("recipes.server", "http://127.0.0.1:1");
        try {
            BelrivelAdManager.instance().init(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setLocalConfig(local).build());
            await(() -> BelrivelAdManager.instance().isPlatformInit("gdt"));
            new SplashController(activity).loadAd(container);
            await(() -> events.contains("loaded # gdt"));
        } finally {
            System.setProperty("recipes.server", server.url());
        }
        // The failure message varies, so only its prefix is checked; the events after it are
        // matched exactly.
        assertTrue(events.get(0), events.get(0).startsWith("event_request_init_failed error "));
        assertEquals(Arrays.asList("event_load_#_ad_success gdt", "loaded # gdt"), events.subList(1, events.size()));
    }

    @Test
    public void defaultPositionsWithoutADefaultPlatformShareOneEntry() {
        AdLocalPlatformConfig local = new AdLocalPlatformConfig.Builder().defaultSplash("1").defaultBanner(1, "2").build();
        // Splash and banner defaults with no platform give one data entry, not two.
        assertEquals(1, local.getLocalAdPlatformWrapper().getData().size());
    }
}

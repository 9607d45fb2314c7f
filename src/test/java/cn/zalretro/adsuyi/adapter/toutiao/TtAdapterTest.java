/*
 * Exercises the toutiao adapter loaders (banner, native, draw, full-screen, reward, interstitial)
 * on a fixed 360x780 dp xxhdpi screen, which is 1080x2340 px at density 3. One listener per loader
 * appends to a shared events list, so each test asserts the full event order across all its
 * loaders. setUp inits TtSdkManager with app id "5001" and runs the main looper so the init
 * completes before loads. request() flattens an AdSlot so one string compares the express size in
 * dp, the image size in px, the count and the orientation.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADAdapterLoader;
import cn.zalretro.adsuyi.ad.manager.LifecycleManager;
import cn.zalretro.adsuyi.adapter.toutiao.holder.TtExpressAdHolder;
import cn.zalretro.adsuyi.adapter.toutiao.holder.TtNativeAdHolder;
import cn.zalretro.adsuyi.adapter.toutiao.manager.TtSdkManager;

import com.byted.pangle.m.Stub_Standard_Portrait_Activity;
import com.bytedance.sdk.openadsdk.AdSlot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class TtAdapterTest {
    /**
     * Holds the event name, or "event data" when data is a String, e.g. "failed 4000 app id is
     * empty".
     */
    private final List<Object> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TtSdkManager.getInstance().init(activity, "5001");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the loader with its own type so a test can create, listen and keep it in one
     * expression.
     */
    private <T extends ADAdapterLoader> T listen(T loader) {
        loader.setListener((event, data) -> events.add(data instanceof String ? event + " " + data : event));
        return loader;
    }

    private static ADExtraData extra(int width, int height, int count) {
        ADExtraData extra = new ADExtraData();
        extra.adWidth = width;
        extra.adHeight = height;
        extra.adCount = count;
        return extra;
    }

    /**
     * Gives "expressW x expressH imageW x imageH nCount oOrientation", e.g. "360.0x100.0 1080x300
     * n1 o0".
     */
    private static String request(AdSlot slot) {
        return slot.expressWidth + "x" + slot.expressHeight + " " + slot.imageWidth + "x" + slot.imageHeight
                + " n" + slot.adCount + " o" + slot.orientation;
    }

    /**
     * Opens the ad player activity the last show started.
     */
    private ActivityController<Stub_Standard_Portrait_Activity> play() {
        // The show starts the player from the host activity, so its next started intent must name
        // the portrait player; that intent is then built and set up as the player.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Stub_Standard_Portrait_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, intent).setup();
    }

    @Test
    public void bannerWaitsForTheSdkThenShowsReportsAndReleases() {
        TtSdkManager.getInstance().init(activity, "5001");
        BannerAdLoader banner = listen(new BannerAdLoader());
        banner.adapterLoadAd(activity, "b", extra(1080, 300, 3));
        // The SDK is re-initialised just before loading, so the load waits: no ad exists until the
        // looper runs.
        assertNull(banner.expressAd);
        shadowOf(Looper.getMainLooper()).idle();
        // 1080x300 px becomes a 360x100 dp express size (divided by density 3), the image size
        // keeps the px values, and the requested count of 3 becomes 1.
        assertEquals("360.0x100.0 1080x300 n1 o0", request(banner.expressAd.slot));
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        // The container's placeholder child is removed, leaving only the ad view.
        banner.adapterShow(container);
        View adView = container.getChildAt(0);
        assertSame(banner.expressAd.getExpressAdView(), adView);
        assertEquals(1, container.getChildCount());
        adView.performClick();
        adView.performLongClick();
        // Per this order, a click reports "click" and a long click reports "close".
        assertEquals(Arrays.asList("success", "expose", "click", "close"), events);
        assertFalse(banner.hasExpired());
        banner.adapterRelease();
        // The banner counts as expired only after release.
        assertTrue(banner.hasExpired());
    }

    @Test
    public void nativeAndDrawLoadersHandOverHeldAdsAndReleaseThem() {
        NativeAdLoader loader = listen(new NativeAdLoader());
        loader.adapterLoadExpressAd(activity, "n", extra(1080, 0, 2));
        List<TtExpressAdHolder> express = new ArrayList<>(loader.expressAds);
        assertEquals(2, express.size());
        // Width 1080 px becomes 360 dp, height 0 stays 0, the count of 2 passes through, and the
        // image size is 640x320 whatever was asked.
        assertEquals("360.0x0.0 640x320 n2 o0", request(express.get(0).ad.slot));
        FrameLayout container = new FrameLayout(activity);
        // The express view's layout width is the requested 1080 px.
        assertEquals(1080, express.get(1).getNativeExpressAdView(container).getLayoutParams().width);
        loader.adapterLoadNativeAd(activity, "f", extra(1080, 0, 1));
        TtNativeAdHolder feed = loader.nativeAds.get(0);
        // The feed slot carries no express size, only the 640x320 image size.
        assertEquals("0.0x0.0 640x320 n1 o0", request(feed.ad.slot));
        View button = new View(activity);
        feed.registerViewForInteraction(container, button);
        button.performClick();
        // One "success" per load call, not per ad: two express ads still give one; expose and
        // click come from the registered feed view.
        assertEquals(Arrays.asList("success", "success", "expose", "click"), events);
        loader.adapterRelease();
        // Release empties both lists, and the mediation managers of the ads it held report not
        // ready.
        assertTrue(loader.expressAds.isEmpty() && loader.nativeAds.isEmpty());
        assertFalse(express.get(0).ad.getMediationManager().isReady() || feed.ad.getMediationManager().isReady());

        DrawVodAdLoader draw = listen(new DrawVodAdLoader());
        draw.adapterLoadAd(activity, "d", extra(1080, -1, 3));
        assertEquals(3, draw.drawAds.size());
        // A height of -1 ends up as 0 in the slot; the count of 3 passes through.
        assertEquals("360.0x0.0 640x320 n3 o0", request(draw.drawAds.get(0).ad.slot));
        draw.adapterRelease();
        assertTrue(draw.drawAds.isEmpty());
    }

    @Test
    public void videoAdsTakeTheScreenShowOnceAndReportTheirEnd() {
        FullScreenVodAdLoader full = listen(new FullScreenVodAdLoader());
        full.adapterLoadAd(activity, "v", extra(0, 0, 5));
        // The 0x0 request is ignored: the slot takes the whole screen in dp and px, the count of 5
        // becomes 1, and orientation is 1.
        assertEquals("360.0x780.0 1080x2340 n1 o1", request(full.fullScreenAd.slot));
        // A show given the application context leaves the ad unused; only the show given an
        // Activity expires it.
        full.adapterShow(activity.getApplicationContext());
        assertFalse(full.hasExpired());
        full.adapterShow(activity);
        assertTrue(full.hasExpired());
        ActivityController<Stub_Standard_Portrait_Activity> player = play();
        ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        player.destroy();

        ADExtraData landscape = extra(0, 0, 1);
        landscape.screenOrientation = 2;
        landscape.rewardUserId = "u1";
        landscape.rewardCustom = "c1";
        RewardVodAdLoader reward = listen(new RewardVodAdLoader());
        reward.adapterLoadAd(activity, "r", landscape);
        AdSlot slot = reward.rewardAd.slot;
        // screenOrientation 2 passes to the slot as orientation 2; the reward user id and custom
        // data go to userId and mediaExtra.
        assertEquals("360.0x780.0 1080x2340 n1 o2 u1 c1", request(slot) + " " + slot.userId + " " + slot.mediaExtra);
        reward.adapterShow(activity);
        play().destroy();
        // The reward run adds no click, since nothing in its player was clicked.
        assertEquals(Arrays.asList("success", "expose", "click", "close", "success", "expose", "reward", "close"), events);
    }

    @Test
    public void interstitialClosesItsAdActivityAfterTheCloseTime() {
        activity.getApplication().registerActivityLifecycleCallbacks(LifecycleManager.getInstance());
        ADExtraData extra = extra(0, 0, 1);
        extra.extraMap.put("#CloseView", true);
        extra.extraMap.put("closeTime", 6);
        InterstitialAdLoader loader = listen(new InterstitialAdLoader());
        loader.adapterLoadAd(activity, "i", extra);
        // The interstitial asks for a 500x500 express size and no image size.
        assertEquals("500.0x500.0 0x0 n1 o1", request(loader.fullScreenAd.slot));
        loader.adapterShow(activity);
        Activity player = play().get();
        // With closeTime 6 the player is still open after 5 s and finishing by 6 s, and the loader
        // drops its activity reference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(player.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isFinishing());
        assertNull(loader.activity);
        assertEquals(Arrays.asList("success", "expose"), events);
    }

    @Test
    public void failedInitMissingContextAndBadRequestAreReported() {
        // An empty app id makes both following loads fail with 4000; the reward load is queued
        // before the looper runs and the banner load after, and both report the same failure.
        TtSdkManager.getInstance().init(activity, "");
        listen(new RewardVodAdLoader()).adapterLoadAd(activity, "r", extra(0, 0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        listen(new BannerAdLoader()).adapterLoadAd(activity, "b", extra(0, 0, 1));
        // Re-initialising with "5001" isolates the last two failures: a null context gives -1 and
        // an empty code id gives 40004.
        setUp();
        listen(new FullScreenVodAdLoader()).adapterLoadAd(null, "f", extra(0, 0, 1));
        listen(new InterstitialAdLoader()).adapterLoadAd(activity, "", extra(0, 0, 1));
        assertEquals(Arrays.asList("failed 4000 app id is empty", "failed 4000 app id is empty",
                "failed -1 广告请求配置异常", "failed 40004 code id is empty"), events);
    }
}

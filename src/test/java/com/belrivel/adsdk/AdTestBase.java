/*
 * Shared base for the ad SDK tests: one server per test class, then a fresh activity, container
 * and recorded calls per test. setUp turns every static failure flag off and empties
 * AdRoutes.REPORTS, so no test inherits another's failures. The waits poll against real time while
 * running the main looper, because answers are posted to it while the test thread loops;
 * awaitAdvancing also moves the looper clock so delayed tasks fire.
 */
package com.belrivel.adsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.admob.admobgensdk.ad.splash.ADMobGenSplashView;
import cn.briroren.server.AdRoutes;
import cn.briroren.server.StandInServer;

import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;
import com.belrivel.adsdk.support.callback.OnSplashAdLoadCallback;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.iaalz.tzjyg.ww.sdk.Interfaces.RDInterface;
import com.qq.e.comm.util.AdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad tests' setting: the stand-in server, an activity with an ad container, every ad network
 * stand-in loading, and waits that run the main looper while the network answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    /**
     * Static, shared by every test in a class between startServer and stopServer.
     */
    protected static StandInServer server;
    protected Activity activity;
    protected FrameLayout container;
    /** What a splash or banner load told its caller, in order: "success", "failed " + code. */
    protected final List<String> calls = new ArrayList<>();
    protected final Callback callback = new Callback();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // These flags are static and outlive a test; without the reset, a failure set in one test
        // would carry into the next.
        AdError.standInFail = false;
        ADMobGenSplashView.standInFail = false;
        RDInterface.standInFail = false;
        TTAdSdk.standInFail = false;
        AdRoutes.REPORTS.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    /** Sets the SDK up with the platforms the server names, and waits for them. */
    protected static void initSdk(AdConfig config) {
        BelrivelAdManager.instance().init(RuntimeEnvironment.getApplication(), config);
        // Only gdt is awaited, so other platforms may still be initialising when this returns.
        await(() -> BelrivelAdManager.instance().isPlatformInit("gdt"));
    }

    /** Runs what is due on the main looper until done holds (5 s at most), without moving its clock. */
    public static void await(BooleanSupplier done) {
        // A wall-clock deadline, because the looper clock does not move here and could never time
        // out.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs only tasks already due; the 5 ms sleep gives other threads time to post
            // answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    /** As await, with the main looper's clock moving on 100 ms a turn. */
    public static void awaitAdvancing(BooleanSupplier done) {
        // Each poll first advances 100 ms, so a 2 s delay on the looper fires after about 20
        // polls.
        await(() -> {
            later(100);
            return done.getAsBoolean();
        });
    }

    /** Hears splash and banner loads into calls. */
    protected class Callback implements OnSplashAdLoadCallback, OnBannerAdLoadCallback {
        @Override
        public void onAdLoadSuccess() {
            calls.add("success");
        }

        @Override
        public void onAdLoadFailed(String code, String msg) {
            calls.add("failed " + code);
        }

        @Override
        public void onAdExposure() {
        }

        @Override
        public void onAdLoadFinished() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onADClosed() {
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void later(long millis) {
        // idleFor runs every task whose time falls within the span, in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

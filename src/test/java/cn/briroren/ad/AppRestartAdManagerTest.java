/*
 * Checks when the restart interstitial is requested, using a PermissionListActivity as the screen
 * the app leaves and comes back to. Before each test, reflection resets the manager singleton's
 * counter and flags, because the singleton outlives each test. The tests then stop and resume the
 * screen while the main looper's clock moves on. A loading dialog that appeared and was dismissed
 * shows that an ad was requested, and the stored preHotRestartTime shows which kind of request
 * ran.
 */
package cn.briroren.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import cn.briroren.AppTest;
import cn.briroren.PermissionListActivity;
import cn.briroren.PrivacyDescActivity;
import cn.briroren.SplashActivity;

import com.xiaochushuo.base.util.SPUtil;
import com.xiaochushuo.base.widget.dialog.DefaultLoadingDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

/**
 * The hot-restart interstitial, as HomeCookApplication sets it up over the app's screens. The
 * manager's package is instrumented so that its clock is the one the looper advances.
 */
@Config(instrumentedPackages = "cn.briroren.ad")
public class AppRestartAdManagerTest extends AppTest {
    /**
     * The screen the tests send to the background and bring back; a new one is set up before every
     * test.
     */
    private ActivityController<PermissionListActivity> screen;

    /** The manager lives as long as the process, the Application as long as a test: forget the screens earlier tests left started. */
    @Before
    public void openAScreen() throws Exception {
        // The int counter gets a boxed 0 and the two boolean flags get false; Field.set rejects a
        // Boolean for an int field, which is why the type is checked.
        for (String name : new String[]{"startActivityNum", "isReadyHotRestart", "isScreenOff"}) {
            Field field = AppRestartAdManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(AppRestartAdManager.getInstance(), field.getType() == int.class ? (Object) 0 : false);
        }
        screen = Robolectric.buildActivity(PermissionListActivity.class).setup();
    }

    /** The app goes to the background, and after the pause comes back to the same screen. */
    private void backAfter(int seconds) {
        screen.pause().stop();
        // idleFor moves the looper clock on, and the instrumented manager package reads that
        // clock, so the pause counts as time in the background without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        screen.restart().resume();
    }

    private static void assertTheLoadingDialogCameAndWent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A loading dialog that exists but is no longer showing means the ad load started and
        // finished.
        assertTrue(dialog instanceof DefaultLoadingDialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void afterAScreenOffTheNextScreenButSplashOrConsentLoadsTheInterstitial() {
        screen.pause().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling lets the broadcast reach its receivers before the next screens start.
        shadowOf(Looper.getMainLooper()).idle();
        // Splash and consent screens are started after the screen-off to show that neither of them
        // triggers the ad.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(PrivacyDescActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        screen.restart().resume();
        assertTheLoadingDialogCameAndWent();
        // The screen-off ad (code 4) leaves the interval's time alone.
        assertEquals(0, SPUtil.getLong("preHotRestartTime"));
    }

    @Test
    public void withoutAScreenOffOnlyMoreThan20SecondsInTheBackgroundLoadTheInterstitial() {
        // 15 seconds is under the 20-second limit, so no dialog is made.
        backAfter(15);
        assertNull(ShadowDialog.getLatestDialog());

        // Records the looper time before the 21-second trip; the stored time must be at least that
        // value plus 21000 ms, so it was taken on the return.
        long left = ShadowSystem.currentTimeMillis();
        backAfter(21);
        assertTheLoadingDialogCameAndWent();
        assertTrue(SPUtil.getLong("preHotRestartTime") >= left + 21_000);
    }
}

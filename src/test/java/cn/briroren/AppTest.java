/*
 * Each test gets reset statics and a fresh server, which is stopped afterwards. The helpers start
 * screens, take the intents those screens launch, tap past the click throttles, pump the main
 * looper until a condition holds, and read the visible texts.
 */
package cn.briroren;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briroren.server.StandInServer;

import com.xiaochushuo.base.manager.UserManager;
import butterknife.internal.DebouncingOnClickListener;

import com.xiaochushuo.base.util.FastClickUtil;
import com.xiaochushuo.base.util.SPUtil;

import org.greenrobot.eventbus.EventBus;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as a user runs it, against the stand-in server started on 127.0.0.1: consent given and
 * logged out unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A bus and click guards of this test's own: screens and clicks of earlier tests outlive
        // them in these statics.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Half of Long.MIN_VALUE keeps now minus it positive and far above 500 ms without
        // overflow, so the first click passes.
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        // Its re-enable task may never have run, so it is switched on here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = StandInServer.start();
        SPUtil.putBoolean(PrivacyDescActivity.AGREE_PRIVACY_DESC, true);
        // Runs after the consent flag is set; it deletes any stored user so getUser reads an empty
        // table.
        UserManager.getInstance().resetUser();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main thread until the condition holds, as answers arrive from the server. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Up to 1000 rounds of idling plus a 10 ms sleep, about ten seconds, before failing. The
        // sleep lets background threads deliver replies that the next idle then runs.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup drives create, start, resume and visible, so the views are laid out when it
        // returns; a null intent is allowed.
        return controller.setup().get();
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        // Each call removes the intent it returns, so successive calls walk through the launches
        // in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the row at the adapter position, after the pause that tells it from a double tap. */
    protected static void tapRow(RecyclerView list, int position) {
        // One second of main-looper time clears the 500 ms FastClickUtil window and lets the
        // debouncer's re-enable task run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(position);
        // Idling lays the list out so a holder exists at the position; without it the lookup
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the view, after the pause that tells it from a double tap. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Scrolls the list to its end, as a user asking for more does. */
    protected static void scrollToEnd(RecyclerView list) {
        // An offset far beyond any content; RecyclerView stops at the end.
        list.scrollBy(0, 1_000_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under the view, in order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A gone or invisible view hides its whole subtree, visible children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each other text ends with a newline, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

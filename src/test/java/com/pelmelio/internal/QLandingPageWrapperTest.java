/*
 * Runs QLandingPageWrapper around a recording LandingPage inside a real PageContext activity. init
 * binds the page to the host and points the video cache root at the host's cache directory.
 * onCreate installs the wrapper's layouts, and dispatchMessage turns controller messages into page
 * calls. onDestroy reports back through the PageMessenger. The second test shows that a page which
 * cannot be built finishes its host.
 */
package com.pelmelio.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.ViewGroup;

import com.pelmelio.base.dev.impl.LandingPage;
import com.pelmelio.impl.videocache.config.CacheConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QLandingPageWrapperTest {

    /** The ad's page: it takes commands and records its calls; its back handling is broken. */
    static class AdPage extends LandingPage implements LandingPage.PageCommand {
        /**
         * Page calls in the order they happened, each kept as a short text.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public PageCommand getPageCommand() {
            return this;
        }

        @Override
        public void onCreate(Bundle bundle) {
            calls.add("create");
        }

        @Override
        public void onResume() {
            calls.add("resume");
        }

        @Override
        public boolean onBackPressed() {
            // Throwing here lets the test check that the wrapper survives a failing page.
            throw new IllegalStateException("page bug");
        }

        @Override
        public void onShowTips(String text, int duration) {
            calls.add("tips " + text + " " + duration);
        }

        @Override
        public void onCommand(int what, int arg1, int arg2, Bundle data) {
            calls.add("command " + what + " " + arg1);
        }
    }

    static LandingPage.PageContext host() {
        // Builds the host activity through create, start and resume, so it has a content view and
        // a cache directory.
        return Robolectric.buildActivity(LandingPage.PageContext.class).setup().get();
    }

    @Test
    public void thePageOpensTakesMessagesAndTellsItsControllerWhenItCloses() {
        LandingPage.PageContext host = host();
        AdPage page = new AdPage();
        List<Integer> toController = new ArrayList<>();
        // Messages the wrapper sends back land on the main looper and are recorded by their what
        // value.
        Messenger controller = new Messenger(new Handler(Looper.getMainLooper(), msg -> toController.add(msg.what)));
        QLandingPageWrapper wrapper = new QLandingPageWrapper(page, "ldp1");
        wrapper.init(host, new Intent(), null, null, new QLandingCtrl.PageMessenger(controller), null);
        assertSame(host, page.pageContext);
        assertEquals(new File(host.getCacheDir(), CacheConfig.CACHE_DIR_NAME).getPath(), CacheConfig.cacheRoot);

        // The activity wrapper is assigned before onCreate builds the layouts.
        wrapper.activityWrapper = new QLandingCtrl.PageContextActivityWrapper();
        wrapper.onCreate(null);
        // rootLayout becomes the first child of the host's content view; the toast layout sits
        // above it as child 1 and is the same object the custom toast uses.
        assertSame(wrapper.rootLayout, ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(wrapper.toastLayout, wrapper.rootLayout.getChildAt(1));
        assertSame(wrapper.toastLayout, wrapper.customToast.layout);

        // Message 3 carries the tip text in its data under key 1 and no duration, which reaches
        // the page as -1.
        Message tips = Message.obtain(null, 3);
        tips.getData().putString("1", "已复制");
        wrapper.dispatchMessage(tips);
        // Message 7 reaches onCommand with its what and arg1.
        wrapper.dispatchMessage(Message.obtain(null, 7, 1, 2));
        wrapper.onResume();
        // The page's exception is swallowed and the back press is reported as not handled.
        assertFalse(wrapper.onBackPressed());
        wrapper.onDestroy();
        // The reply to the controller is posted, so the looper must run before it is seen.
        shadowOf(Looper.getMainLooper()).idle();
        // Messages reach the page at once, before onResume, and the throwing back press adds
        // nothing.
        assertEquals("[create, tips 已复制 -1, command 7 1, resume]", page.calls.toString());
        // onDestroy sends the controller exactly one message, what 2.
        assertEquals("[2]", toController.toString());
    }

    @Test
    public void aPageThatCannotBeBuiltIsFinished() {
        LandingPage.PageContext host = host();
        // A bare LandingPage cannot be built into a page, so onCreate finishes the host.
        QLandingPageWrapper wrapper = new QLandingPageWrapper(new LandingPage(), "ldp2");
        wrapper.init(host, new Intent(), null, null, null, null);
        wrapper.onCreate(null);
        assertTrue(host.isFinishing());
        // A message after that failure must not throw.
        wrapper.dispatchMessage(Message.obtain(null, 3));
    }
}

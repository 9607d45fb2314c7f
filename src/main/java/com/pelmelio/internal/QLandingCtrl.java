/*
 * Groups the pieces that let a landing page run in a host: a context that becomes the host
 * activity, and a controller reached by messenger.
 */
package com.pelmelio.internal;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Messenger;
import android.view.View;

import com.pelmelio.base.dev.impl.CustomToast;
import com.pelmelio.base.dev.impl.LandingPage;

public final class QLandingCtrl {
    /**
     * The context a landing page builds its views with: its host activity once attached.
     */
    public static final class PageContextActivityWrapper extends ContextWrapper {
        public Activity activity;
        public View rootView;
        public CustomToast customToast;

        public PageContextActivityWrapper() {
            // No base context yet: until attach, calls that go to the base fail.
            super(null);
        }

        public void attach(Activity host) {
            // ContextWrapper allows one base context, so attach can be called only once.
            attachBaseContext(host);
            activity = host;
        }
    }

    /**
     * A page controller in another component, reached through its messenger.
     */
    public static class PageMessenger implements LandingPage.IPageCtrl {
        public final Messenger messenger;

        public PageMessenger(Messenger messenger) {
            this.messenger = messenger;
        }
    }
}

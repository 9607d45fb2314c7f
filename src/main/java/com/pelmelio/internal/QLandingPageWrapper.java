/*
 * Landing page that wraps another LandingPage and forwards every lifecycle, key and command call
 * to it when it is non-null. It contains any error the wrapped page throws, reporting it through
 * QStrict.neverException. onCreate builds a root layout holding a content layer and a toast layer,
 * hands them to activityWrapper and sets the root as the activity's content. The lifecycle events
 * create, pause, resume and destroy are logged with pageKey, and destroy also sends a shutdown
 * message to the page controller's messenger.
 */
package com.pelmelio.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.pelmelio.base.dev.IData;
import com.pelmelio.base.dev.impl.CustomToast;
import com.pelmelio.base.dev.impl.LandingPage;
import com.pelmelio.base.dev.util.AndroidBug5497Workaround;
import com.pelmelio.base.dev.util.QStrict;
import com.pelmelio.impl.CacheFileManager;

public class QLandingPageWrapper extends LandingPage {

    /**
     * May be null; every forwarding method checks it and falls back to a no-op or false.
     */
    public final LandingPage wrappedPage;
    public final String pageKey;
    /**
     * Stays -1 until onCreate runs; pause, resume and destroy log the time elapsed since this
     * value.
     */
    public long startTime = -1;
    /**
     * Must be assigned before onCreate, which calls attach on it; if it is still null, onCreate
     * throws and the catch finishes the page.
     */
    public QLandingCtrl.PageContextActivityWrapper activityWrapper = null;
    public FrameLayout rootLayout = null;
    public FrameLayout contentLayout = null;
    public FrameLayout toastLayout = null;

    public QLandingPageWrapper(LandingPage landingPage, String key) {
        wrappedPage = landingPage;
        pageKey = key;
    }

    public final void dispatchMessage(Message msg) {
        Bundle dataBundle = msg.getData();
        PageCommand pageCommand = wrappedPage != null ? wrappedPage.getPageCommand() : null;
        switch (msg.what) {
            // Code 3 reads the tip text from key "1" and an int from key "2", defaulting to "" and
            // -1, and is skipped when the bundle is null.
            case 3:
                // show tips
                if (pageCommand != null && dataBundle != null) {
                    pageCommand.onShowTips(dataBundle.getString("1", ""), dataBundle.getInt("2", -1));
                }
                break;
            // Every other code goes to onCommand with both args and the bundle, which may be null
            // here.
            default:
                // page command
                if (pageCommand != null) {
                    pageCommand.onCommand(msg.what, msg.arg1, msg.arg2, dataBundle);
                }
                break;
        }

    }

    @Override
    public PageCommand getPageCommand() {
        return wrappedPage != null ? wrappedPage.getPageCommand() : super.getPageCommand();
    }

    @Override
    public void init(PageContext pageContext, Intent intent, Info info, IPageEvent pageEvent,
                        IPageCtrl pageCtrl, IData data) {
        // The base init runs first, then the cache manager and the wrapped page; each sits in its
        // own try, so a failure in one does not skip the next.
        super.init(pageContext, intent, info, pageEvent, pageCtrl, data);
        try {
            CacheFileManager.getInstance().setContext(pageContext.getApplicationContext(), Looper.getMainLooper());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            if (wrappedPage != null) {
                wrappedPage.init(pageContext, intent, info, pageEvent, pageCtrl, data);
            }
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Logs the time elapsed since onCreate; if onCreate never ran, startTime is -1 and the
            // logged value is the current time plus one.
            AdRtLog.sendForPage("LdpDestroy", "", "", System.currentTimeMillis() - startTime, 0,
                    pageKey);
            if (wrappedPage != null) {
                wrappedPage.onDestroy();
            }
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }

        // notify the page controller of the shutdown
        if (pageCtrl instanceof QLandingCtrl.PageMessenger) {
            QLandingCtrl.PageMessenger pageMessenger = (QLandingCtrl.PageMessenger)pageCtrl;
            if (pageMessenger.messenger != null) {
                Message shutdown = new Message();
                shutdown.what = 2;
                shutdown.arg1 = 0;
                shutdown.arg2 = 0;
                try {
                    pageMessenger.messenger.send(shutdown);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        try {
            // Returns false when there is no wrapped page or it throws, so the back press counts
            // as not handled.
            return wrappedPage != null ? wrappedPage.onBackPressed() : false;
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            startTime = System.currentTimeMillis();
            // Unlike the later events, which log elapsed time, this logs the absolute start
            // timestamp.
            AdRtLog.sendForPage("LdpCreate", "", "", startTime, 0, pageKey);
            activityWrapper.attach(pageHost);
            rootLayout = new FrameLayout(activityWrapper);
            contentLayout = new FrameLayout(activityWrapper);
            toastLayout = new FrameLayout(activityWrapper);
            // The toast layer is added second, so it is drawn above the content.
            rootLayout.addView(contentLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rootLayout.addView(toastLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            customToast = new CustomToast();
            customToast.init(toastLayout);
            // Exposes the root view and the toast to the activity wrapper.
            activityWrapper.rootView = rootLayout;
            activityWrapper.customToast = customToast;
            activityWrapper.activity.setContentView(rootLayout);
            AndroidBug5497Workaround.assistActivity(activityWrapper.activity);
            // Opaque white, so nothing behind the page shows through.
            rootLayout.setBackgroundColor(0xffffffff);
            // The wrapped page is created last, once the root layout is already the activity's
            // content.
            if (wrappedPage != null) {
                wrappedPage.onCreate(bundle);
            }
        } catch (Throwable throwable) {
            // Any failure while building the page is reported and the page is finished rather than
            // left half built; an error from finish itself is only printed.
            QStrict.neverException(throwable);
            PageContext context = pageContext;
            if (context != null) {
                try {
                    context.finish();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // As with back presses, false means the key event is not consumed, both when no page
            // is wrapped and when it throws.
            return wrappedPage != null ? wrappedPage.onKeyDown(keyCode, event) : false;
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
        return false;
    }

    /**
     * onNewIntent, onRestart, onStart, onStop and onUserLeaveHint only forward to the wrapped page
     * and contain its errors, without logging.
     */
    @Override
    public void onNewIntent(Intent intent) {
        try {
            if (wrappedPage != null) {
                wrappedPage.onNewIntent(intent);
            }
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
    }

    @Override
    public void onPause() {
        try {
            // The elapsed time is measured from onCreate and is sent under the "LdpPause" event.
            AdRtLog.sendForPage("LdpPause", "", "", System.currentTimeMillis() - startTime, 0,
                    pageKey);
            if (wrappedPage != null) {
                wrappedPage.onPause();
            }
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
    }

    @Override
    public void onRestart() {
        try {
            if (wrappedPage != null) {
                wrappedPage.onRestart();
            }
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
    }

    @Override
    public void onResume() {
        try {
            // The same elapsed measure as pause, sent under "LdpResume".
            AdRtLog.sendForPage("LdpResume", "", "", System.currentTimeMillis() - startTime, 0,
                    pageKey);
            if (wrappedPage != null) {
                wrappedPage.onResume();
            }
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
    }

    @Override
    public void onStart() {
        try {
            if (wrappedPage != null) {
                wrappedPage.onStart();
            }
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
    }

    @Override
    public void onStop() {
        try {
            if (wrappedPage != null) {
                wrappedPage.onStop();
            }
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
    }

    @Override
    public void onUserLeaveHint() {
        try {
            if (wrappedPage != null) {
                wrappedPage.onUserLeaveHint();
            }
        } catch (Throwable throwable) {
            QStrict.neverException(throwable);
        }
    }

}

/*
 * Defines the base page that host activities drive: every lifecycle method does nothing by
 * default, so a subclass overrides only what it uses.
 */
package com.pelmelio.base.dev.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pelmelio.base.dev.IData;

/**
 * A page shown inside a host activity (its PageContext). The host calls init, then the activity
 * lifecycle calls. A page that takes commands returns them from getPageCommand.
 */
public class LandingPage {
    public PageContext pageContext;
    public PageContext pageHost;
    public IPageCtrl pageCtrl;
    public CustomToast customToast;

    /**
     * Null means the page accepts no tips or commands.
     */
    public PageCommand getPageCommand() {
        return null;
    }

    public void init(PageContext pageContext, Intent intent, Info info, IPageEvent pageEvent, IPageCtrl pageCtrl, IData data) {
        this.pageContext = pageContext;
        // Both fields name the same activity after init.
        this.pageHost = pageContext;
        this.pageCtrl = pageCtrl;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onUserLeaveHint() {
    }

    /**
     * False tells the host the back press was not handled, so the host keeps its default
     * behaviour.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Same rule as onBackPressed, for key events.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The host activity of a page.
     */
    public static class PageContext extends Activity {
    }

    /**
     * Lets the host show a tip on the page or send it a numbered command with two ints and a
     * bundle.
     */
    public interface PageCommand {
        void onShowTips(String text, int duration);

        void onCommand(int what, int arg1, int arg2, Bundle data);
    }

    /**
     * What the host tells a page about the ad it shows.
     */
    public interface Info {
    }

    public interface IPageEvent {
    }

    /**
     * The controller of a page.
     */
    public interface IPageCtrl {
    }
}

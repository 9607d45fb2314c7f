/*
 * Stores the running Application in a static field from onCreate on; getInstance returns null
 * before that.
 */
package com.xiaochushuo.base.base;

import android.app.Application;

/**
 * Base of the app's Application: keeps the instance that the libraries read before any screen.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

package com.admobile.olduserandcompliance.util;

import android.content.Context;

import com.xiaochushuo.base.base.BaseApplication;

/**
 * Stand-in for admobile's old-user and compliance library: keeps whether the user chose basic
 * browsing (tourist mode) in the preferences.
 */
public class SPUtils {
    private static final String NAME = "admobile_compliance";
    private static final String KEY_GO_TOURIST = "is_go_tourist";

    public static void setIsGoTourist(boolean goTourist) {
        BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_GO_TOURIST, goTourist).apply();
    }

    public static boolean isGoTourist() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_GO_TOURIST, false);
    }
}

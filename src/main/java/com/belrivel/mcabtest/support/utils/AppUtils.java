/*
 * Returns the app's version name through PackageUtil, or null for a null context.
 */
package com.belrivel.mcabtest.support.utils;

import android.content.Context;

import com.xiaochushuo.base.util.PackageUtil;

public class AppUtils {

    public static String getAppVersionName(Context context) {
        return context == null ? null : PackageUtil.getVersionName(context);
    }
}

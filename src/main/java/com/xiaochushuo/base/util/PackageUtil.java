/*
 * Package name and version name of the app that owns the context.
 */
package com.xiaochushuo.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup returns null instead of throwing.
            return null;
        }
    }
}

/*
 * Reports the type of the active connection from ConnectivityManager.
 */
package com.xiaochushuo.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaochushuo.base.base.BaseApplication;

public class NetTool {

    /**
     * "wifi", "mobile" or null when offline; a null context reads the application's.
     */
    public static String getCurrentNetType(Context context) {
        // Falls back to the application; if that is null too, the answer is null.
        Context ctx = context != null ? context : BaseApplication.getInstance();
        if (ctx == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is still connecting counts as offline.
        if (info == null || !info.isConnected()) {
            return null;
        }
        // Any connected type other than Wi-Fi, Ethernet included, reads "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}

/*
 * Shows short toasts on the application context; an empty message or a missing application is
 * silently ignored.
 */
package com.xiaochushuo.base.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.xiaochushuo.base.base.BaseApplication;

public class ToastUtil {

    public static void toast(String msg) {
        if (!TextUtils.isEmpty(msg) && BaseApplication.getInstance() != null) {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toast(int resId) {
        if (BaseApplication.getInstance() != null) {
            // The resource is resolved first and then goes through the same checks.
            toast(BaseApplication.getInstance().getString(resId));
        }
    }
}

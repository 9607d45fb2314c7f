/*
 * Resolves a colour resource against the application context, so activity themes never apply.
 */
package com.xiaochushuo.base.util;

import androidx.core.content.ContextCompat;

import com.xiaochushuo.base.base.BaseApplication;

public class ContextCompatUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
    }
}

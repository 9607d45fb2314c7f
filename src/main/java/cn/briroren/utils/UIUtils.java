/*
 * Forwards dp-to-pixel conversion unchanged to DisplayUtil.dp2px.
 */
package cn.briroren.utils;

import android.content.Context;

import com.xiaochushuo.base.util.DisplayUtil;

public class UIUtils {

    public static int dp2px(Context context, int dp) {
        return DisplayUtil.dp2px(context, dp);
    }
}

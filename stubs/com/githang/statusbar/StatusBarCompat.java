// Stand-in for githang status-bar-compat (com.githang.statusbar), which no registry serves: the members
// this project calls, written from its callers.
package com.githang.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarCompat {

    /** Paints the activity window's status bar in the colour. */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Unlike the library, this stub never darkens the icons for light colours.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }
}

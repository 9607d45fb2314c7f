/*
 * A title-less dialog whose only content is an indeterminate spinner on a transparent window.
 */
package com.xiaochushuo.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner shown over the screen while a request runs.
 */
public class DefaultLoadingDialog extends Dialog {

    public DefaultLoadingDialog(Activity activity) {
        super(activity);
        // Requested before the content is set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        if (getWindow() != null) {
            // Replaces the window's default frame so that only the spinner shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

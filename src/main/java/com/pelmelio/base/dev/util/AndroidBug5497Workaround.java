/*
 * Adds a listener, run after each layout, that resizes the first content child.
 */
package com.pelmelio.base.dev.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Full-screen windows do not resize for the soft keyboard (Android issue 5497). This shrinks the
 * activity's content to the visible frame while the keyboard covers more than a quarter of it.
 */
public final class AndroidBug5497Workaround {
    public static void assistActivity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int full = child.getRootView().getHeight();
            // With a 1920 px root and 1000 px visible, 920 exceeds 480, so the height becomes
            // 1000; small gaps such as a status bar keep MATCH_PARENT.
            int height = full - visible.height() > full / 4 ? visible.height() : ViewGroup.LayoutParams.MATCH_PARENT;
            // Only a change triggers requestLayout, since each layout fires this listener again.
            if (child.getLayoutParams().height != height) {
                child.getLayoutParams().height = height;
                child.requestLayout();
            }
        });
    }
}

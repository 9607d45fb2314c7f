/*
 * Wraps a content view in a frame, with a centred spinner and a centred empty-page text placed
 * above it, and switches which of them shows.
 */
package com.xiaochushuo.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a screen's content and covers it with a loading spinner or an empty-page text on demand.
 */
public class StatusLayout extends FrameLayout {
    private final View content;
    private final ProgressBar loading;
    private final TextView empty;

    public StatusLayout(Context context, View content) {
        super(context);
        this.content = content;
        addView(content);
        // Added after the content, so these two draw on top of it.
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        empty = new TextView(context);
        // The empty text is fixed here; this class offers no way to change it.
        empty.setText("暂无数据");
        empty.setTextColor(Color.GRAY);
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts with both overlays hidden.
        showContent();
    }

    /**
     * The content is not hidden, so it stays visible around the spinner; the same holds for
     * showEmpty.
     */
    public void showLoading() {
        loading.setVisibility(VISIBLE);
        empty.setVisibility(GONE);
    }

    public void showEmpty() {
        loading.setVisibility(GONE);
        empty.setVisibility(VISIBLE);
    }

    public void showContent() {
        content.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        empty.setVisibility(GONE);
    }
}

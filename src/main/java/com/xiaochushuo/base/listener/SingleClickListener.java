/*
 * onClick forwards to onSingleClick only the clicks that FastClickUtil lets pass.
 */
package com.xiaochushuo.base.listener;

import android.view.View;

import com.xiaochushuo.base.util.FastClickUtil;

/**
 * A click listener that drops repeated clicks in quick succession.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        // The timer is shared, so taps on different views also block each other.
        if (!FastClickUtil.isFastClick()) {
            onSingleClick(v);
        }
    }
}

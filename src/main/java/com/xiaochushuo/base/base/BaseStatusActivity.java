/*
 * A screen whose layout is wrapped in a StatusLayout, which can show a loading or an empty state
 * in place of the content.
 */
package com.xiaochushuo.base.base;

import android.view.View;

import com.xiaochushuo.base.widget.StatusLayout;

/**
 * A screen whose content can be covered by a loading or an empty state.
 */
public abstract class BaseStatusActivity extends BaseActivity {
    private StatusLayout statusLayout;

    @Override
    public void setContentView(View view) {
        // BaseActivity.onCreate calls this override with the inflated layout, so statusLayout
        // exists only after onCreate. Calling show methods earlier throws NullPointerException.
        statusLayout = new StatusLayout(this, view);
        super.setContentView(statusLayout);
    }

    public void showLoading() {
        statusLayout.showLoading();
    }

    public void dismissLoading() {
        statusLayout.showContent();
    }

    public void showEmpty() {
        statusLayout.showEmpty();
    }
}

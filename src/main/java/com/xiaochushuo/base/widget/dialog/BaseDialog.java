/*
 * Subclasses supply the layout, the window settings and the view setup, and onCreate calls them in
 * that fixed order.
 */
package com.xiaochushuo.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Dialog template: the layout of contentView(), then setDialog() for the window, then initView().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    protected abstract int contentView();

    protected abstract void setDialog();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView());
        setDialog();
        // Runs last, so the views from the layout exist when they are looked up.
        initView();
    }
}

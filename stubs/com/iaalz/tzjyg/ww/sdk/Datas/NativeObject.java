package com.iaalz.tzjyg.ww.sdk.Datas;

import android.view.View;
import android.view.ViewGroup;

import com.iaalz.tzjyg.ww.sdk.Interfaces.RDInterface;

/**
 * Stand-in for the Quying ad SDK's native ad: wraps one ad of NativeView's list (here its
 * placeholder view); a tap on the view is reported to the native listener.
 */
public class NativeObject {
    private final View view;

    private NativeObject(View view) {
        this.view = view;
    }

    public static NativeObject create(Object ad) {
        return new NativeObject((View) ad);
    }

    public View getView() {
        return view;
    }

    public void setNativeListener(final RDInterface listener) {
        view.setOnClickListener(v -> listener.onClick());
    }

    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

/*
 * Connects AboutActivity's annotated fields and click methods to the views of its window. The
 * constructor looks up each required view, stores three of them in the activity's fields and gives
 * each clickable one a debouncing listener that forwards to the matching handler. Every clickable
 * view is also kept in its own field so unbind can detach the listeners and drop the references.
 * unbind works once; a second call throws IllegalStateException because target is already null.
 */
package cn.briroren.collection.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroren.R;

public class AboutActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as released.
     */
    private AboutActivity target;

    /**
     * This and the following View fields each hold one view whose click listener was registered,
     * kept only so unbind can remove it.
     */
    private View view7f0b01c4;

    private View view7f0b0532;

    private View view7f0b02c7;

    private View view7f0b029a;

    private View view7f0b01bd;

    private View view7f0b00b5;

    private View view7f0b0335;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Binds against the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // The string argument names the field or method being bound, for the error reported when
        // the id is missing from the layout.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_contact, "field 'mTvUserContact' and method 'on#UserContact'");
        // This view is both a field and a click target, so it is found once with findRequiredView
        // and then cast to TextView.
        target.mTvUserContact = Utils.castView(view, R.id.tv_user_contact, "field 'mTvUserContact'", TextView.class);
        view7f0b01c4 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // invokes the activity's handler; the handlers therefore need at least package access.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowUserContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvDeleteAccount, "field 'mTvDeleteAccount' and method 'onDeleteAccount'");
        target.mTvDeleteAccount = Utils.castView(view, R.id.mTvDeleteAccount, "field 'mTvDeleteAccount'", TextView.class);
        view7f0b0532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteAccount();
            }
        });
        // The remaining views are bound only for clicks; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onFinish'");
        view7f0b02c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onFeedback'");
        view7f0b029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFeedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_push_setting, "method 'onPushSetting'");
        view7f0b01bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPushSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPermissionSetting, "method 'jumpPermissionSetting'");
        view7f0b00b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpPermissionSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_authorize, "method 'cancelAuthorize'");
        view7f0b0335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelAuthorize();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated call hits the guard above.
        this.target = null;

        target.mTvVersion = null;
        target.mTvUserContact = null;
        target.mTvDeleteAccount = null;

        // Removing the listeners stops the views from referencing the inner listener objects,
        // which hold the activity.
        view7f0b01c4.setOnClickListener(null);
        view7f0b01c4 = null;
        view7f0b0532.setOnClickListener(null);
        view7f0b0532 = null;
        view7f0b02c7.setOnClickListener(null);
        view7f0b02c7 = null;
        view7f0b029a.setOnClickListener(null);
        view7f0b029a = null;
        view7f0b01bd.setOnClickListener(null);
        view7f0b01bd = null;
        view7f0b00b5.setOnClickListener(null);
        view7f0b00b5 = null;
        view7f0b0335.setOnClickListener(null);
        view7f0b0335 = null;
    }
}

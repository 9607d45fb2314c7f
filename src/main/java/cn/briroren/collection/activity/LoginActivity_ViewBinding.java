/*
 * Binds LoginActivity's views by id into its fields and wires three debounced click listeners to
 * the activity's methods. It keeps the three clicked views so unbind can remove their listeners.
 * unbind clears every field and listener exactly once.
 */
package cn.briroren.collection.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroren.R;
import cn.briroren.support.widget.CheckBoxSample;

/**
 * Binds LoginActivity's fields and its back, get-code and login clicks.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The back view has no field on the target; it is kept only so unbind can remove its listener.
   */
  private View viewBack;

  private View viewGetCode;

  private View viewLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, so each id here must stay in the layout.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBoxSample.class);
    target.mTvCodeErrorTip = Utils.findRequiredViewAsType(source, R.id.mTvCodeErrorTip, "field 'mTvCodeErrorTip'", TextView.class);
    // The login view is both stored in a field and given a click handler, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onLoginWithVerifyCode'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", TextView.class);
    viewLogin = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so fast taps start one
    // login, not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithVerifyCode();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.mEtVerifyCode, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btGetVerifyCode, "field 'mBtGetVerifyCode' and method 'onGetVerifyCode'");
    target.mBtGetVerifyCode = Utils.castView(view, R.id.btGetVerifyCode, "field 'mBtGetVerifyCode'", TextView.class);
    viewGetCode = view;
    // Get-code taps are debounced the same way, so one burst of taps sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerifyCode();
      }
    });
    target.mTvUserContact = Utils.findRequiredViewAsType(source, R.id.tv_user_contact, "field 'mTvUserContact'", TextView.class);
    // The back view is looked up only to attach onFinish; nothing on the target points to it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onFinish'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity stops holding views after unbind.
    target.checkBox = null;
    target.mTvCodeErrorTip = null;
    target.mBtLogin = null;
    target.mEtPhone = null;
    target.mEtVerifyCode = null;
    target.mBtGetVerifyCode = null;
    target.mTvUserContact = null;

    // Listeners are removed so the views stop holding the target through their click handlers.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

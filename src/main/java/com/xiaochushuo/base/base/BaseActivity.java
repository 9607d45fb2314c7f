/*
 * Base class for screens. onCreate builds the view and binds it, then calls the subclass's setup
 * hooks in a fixed order. It also keeps a shared loading dialog and a CompositeDisposable, and
 * onDestroy closes the dialog, disposes the requests and unbinds the views.
 */
package com.xiaochushuo.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xiaochushuo.base.util.ToastUtil;
import com.xiaochushuo.base.widget.dialog.DefaultLoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Screen template: sets the layout of contentView(), binds its views, then runs initView,
 * initListener and initData in that order. Requests added to getDisposable() end with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Once onDestroy disposes it, anything added later is disposed at once instead of running.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Built lazily on the first showLoadingDialog and reused after that.
     */
    private DefaultLoadingDialog loadingDialog;
    private Unbinder unbinder;

    protected abstract int contentView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * True lays the content under a transparent status bar.
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (translucentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup parent = findViewById(android.R.id.content);
        // Passing the content frame as parent, but not attaching to it, lets the layout's root
        // keep its own width, height and margins.
        setContentView(LayoutInflater.from(this).inflate(contentView(), parent, false));
        // Binding happens after setContentView, because the views must already be in the window to
        // be found.
        unbinder = ButterKnife.bind(this);
        // initView sees bound views. initListener runs next, and initData runs last, once the
        // views and listeners are ready.
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public CompositeDisposable getDisposable() {
        return disposable;
    }

    public void toast(String msg) {
        ToastUtil.toast(msg);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DefaultLoadingDialog(this);
        }
        // Showing a dialog on a finishing screen can fail, so the show is skipped there.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        disposable.dispose();
        // unbinder is null only if onCreate stopped before binding; it is cleared so unbind runs
        // once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}

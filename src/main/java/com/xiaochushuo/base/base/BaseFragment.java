/*
 * Base class for pages. onCreateView inflates and binds the layout, with the status bar's height
 * added as top padding when asked. onViewCreated runs initView and initListener. loadData then
 * calls initData at most once, and only while the view exists and the page is visible. That
 * happens on view creation or on a later visibility hint, whichever comes first. A
 * CompositeDisposable holds the page's requests, and the loading dialog is delegated to a
 * BaseActivity host.
 */
package com.xiaochushuo.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment template: inflates contentView(), binds its views, runs initView and initListener, and
 * runs initData once, when the fragment is visible to the user (or at once where
 * ignoreUserVisible() is true); dataLoaded is set after that first initData.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach by casting the context; a host that is not a FragmentActivity throws
     * ClassCastException there.
     */
    protected FragmentActivity activity;
    /**
     * Nothing here resets it to false. A view rebuilt after onDestroyView therefore does not call
     * initData again.
     */
    protected boolean dataLoaded;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private Unbinder unbinder;
    /**
     * True between onDestroyView and the next onCreateView, and loadData will not run while it is
     * set.
     */
    private boolean destroyView;

    protected abstract int contentView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * True pads the root view by the status bar's height, for tabs drawn under it.
     */
    public boolean isAddStatusBarHeightPaddingToRootView() {
        return false;
    }

    /**
     * True loads the data as soon as the view exists, whether or not the page is shown.
     */
    protected boolean ignoreUserVisible() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(contentView(), container, false);
        if (isAddStatusBarHeightPaddingToRootView()) {
            // The system dimen is looked up by name. An id of 0 means it was not found and the
            // height stays 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            // The height is added to the layout's own top padding: 24 px of padding plus a 72 px
            // status bar gives 96 px.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        }
        destroyView = false;
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        // Runs after initView and initListener, so data arriving at once meets bound views that
        // have listeners.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can come before the view exists. loadData then does nothing, and onViewCreated
        // tries again.
        if (isVisibleToUser) {
            loadData();
        }
    }

    private void loadData() {
        // In a pager, a page created while hidden skips here. When setUserVisibleHint(true) comes
        // later, it passes all checks, runs initData and sets dataLoaded, and later hints stop at
        // the first check.
        if (!dataLoaded && !destroyView && getView() != null && (ignoreUserVisible() || getUserVisibleHint())) {
            initData();
            dataLoaded = true;
        }
    }

    public boolean isDestroyView() {
        return destroyView;
    }

    public CompositeDisposable getDisposable() {
        return disposable;
    }

    public void showLoadingDialog() {
        // With any other host the call does nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoadingDialog();
        }
    }

    @Override
    public void onDestroyView() {
        // Set before unbinding, so a visibility hint arriving from here on cannot start initData.
        destroyView = true;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // May run twice: a subclass may call it from onDestroyView as well.
        disposable.clear();
        super.onDestroy();
    }
}

/*
 * A page whose inflated layout is wrapped in a StatusLayout that can show a loading state in place
 * of the content.
 */
package com.xiaochushuo.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaochushuo.base.widget.StatusLayout;

/**
 * A fragment whose content can be covered by a loading state.
 */
public abstract class BaseStatusFragment extends BaseFragment {
    private StatusLayout statusLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates the layout, pads it and binds the views to it before it is wrapped,
        // so bound views stay valid inside the wrapper.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        statusLayout = new StatusLayout(inflater.getContext(), content);
        // The wrapper becomes getView(). Status-bar padding was put on the content inside it, not
        // on the wrapper.
        return statusLayout;
    }

    public void showLoading() {
        // statusLayout exists only once onCreateView has run; an earlier call throws
        // NullPointerException.
        statusLayout.showLoading();
    }

    public void dismissLoading() {
        statusLayout.showContent();
    }
}

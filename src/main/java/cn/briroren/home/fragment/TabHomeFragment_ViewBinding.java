/*
 * Connects TabHomeFragment's view fields to views found under a given root and sends clicks on the
 * search view to onSearch. The constructor looks up each required view by id and casts it, filling
 * the search view, the home list, the refresh layout and the floating ad container. unbind clears
 * those fields and the click listener, and a second call throws.
 */
package cn.briroren.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroren.R;

import com.xiaochushuo.base.widget.ImageTextView;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

public class TabHomeFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can detach the click listener.
     */
    private View mTvSearchView;
    private TabHomeFragment target;
    @UiThread
    public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
        this.target = target;
        View view;
        // Required lookup: a missing id or a wrong view type fails here with a message naming the
        // field.
        view = Utils.findRequiredView(source, R.id.mTvSearch, "field 'mTvSearch' and method 'onSearch'");
        target.mTvSearch = Utils.castView(view, R.id.mTvSearch, "field 'mTvSearch'", ImageTextView.class);
        mTvSearchView = view;
        // The debouncing listener suppresses rapid repeated taps before calling onSearch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearch();
            }
        });
        target.mRvHome = Utils.findRequiredViewAsType(source, R.id.mRvHome, "field 'mRvHome'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
        target.flSuspensionAd = Utils.findRequiredViewAsType(source, R.id.flSuspensionAd, "field 'flSuspensionAd'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabHomeFragment target = this.target;
        // target is cleared on the first call, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvSearch = null;
        target.mRvHome = null;
        target.mSmartRefreshLayout = null;
        target.flSuspensionAd = null;
        mTvSearchView.setOnClickListener(null);
        mTvSearchView = null;
    }
}

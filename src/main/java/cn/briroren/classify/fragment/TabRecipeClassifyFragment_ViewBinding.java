/*
 * Connects a TabRecipeClassifyFragment to its view: the list and refresh layout are looked up into
 * the fragment's fields, and the search view gets a debounced click handler that calls onSearch.
 * unbind clears those fields and detaches the handler, and it may run only once per binding.
 */
package cn.briroren.classify.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroren.R;

import com.xiaochushuo.base.widget.ImagesRecyclerView;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

public class TabRecipeClassifyFragment_ViewBinding implements Unbinder {
  private TabRecipeClassifyFragment target;

  private View view7f090583;

  @UiThread
  public TabRecipeClassifyFragment_ViewBinding(final TabRecipeClassifyFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", ImagesRecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
    // The search view is bound only as a click source and is not stored on the fragment, so this
    // class keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.mTvSearch, "method 'onSearch'");
    view7f090583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabRecipeClassifyFragment target = this.target;
    // A repeated unbind throws instead of dereferencing the already-cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSmartRefreshLayout = null;

    view7f090583.setOnClickListener(null);
    view7f090583 = null;
  }
}

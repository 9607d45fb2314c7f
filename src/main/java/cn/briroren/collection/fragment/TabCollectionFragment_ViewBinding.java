/*
 * Connects the collection tab fragment to its layout in the constructor and undoes the connection
 * in unbind. The constructor looks up the refresh layout and the list by id and type and stores
 * them in the fragment's fields. It also attaches click listeners to the about and search views,
 * which call the fragment's onAbout and onSearch. unbind clears the fragment's fields and detaches
 * both listeners.
 */
package cn.briroren.collection.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroren.R;

import com.xiaochushuo.base.widget.MySmartRefreshLayout;

/**
 * Binds the collection tab's list, refresh layout and its about and search entries.
 */
public class TabCollectionFragment_ViewBinding implements Unbinder {
  private TabCollectionFragment target;

  /**
   * Kept so that unbind can remove the click listener added here; viewSearch does the same for
   * search.
   */
  private View viewAbout;

  private View viewSearch;

  @UiThread
  public TabCollectionFragment_ViewBinding(final TabCollectionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class, so a
    // layout change fails at bind time and not later.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onAbout'");
    viewAbout = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap runs onAbout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    viewSearch = view;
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
    TabCollectionFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw rather than detach the
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRv = null;

    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}

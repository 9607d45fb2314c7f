/*
 * Sets the fragment's list field from the layout when the binding is constructed and clears it
 * again in unbind.
 */
package cn.briroren.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.briroren.R;

/**
 * Binds the list into the fragment. Binding throws if the view is missing or has another type.
 */
public class SearchKeywordListFragment_ViewBinding implements Unbinder {
  private SearchKeywordListFragment target;

  @UiThread
  public SearchKeywordListFragment_ViewBinding(SearchKeywordListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeywordListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the fragment from holding on to the destroyed view tree.
    target.mRecyclerView = null;
  }
}

/*
 * Connects NewListFragment to its inflated view by looking up the RecyclerView and refresh layout
 * by id and storing them in the fragment's fields; unbind clears those fields, once.
 */
package cn.briroren.story.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.briroren.R;

import com.xiaochushuo.base.widget.MySmartRefreshLayout;

public class NewListFragment_ViewBinding implements Unbinder {
  private NewListFragment target;

  @UiThread
  public NewListFragment_ViewBinding(NewListFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewListFragment target = this.target;
    // Calling unbind twice throws rather than passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}

/*
 * ButterKnife binding: on construction it looks up the fragment's RecyclerView by id, and unbind
 * clears it again. Each binding belongs to one target.
 */
package cn.ellarex.fragment;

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
public class NewSearchRecordFragment_ViewBinding implements Unbinder {
  private NewSearchRecordFragment target;

  @UiThread
  public NewSearchRecordFragment_ViewBinding(NewSearchRecordFragment target, View source) {
    this.target = target;

    // The field description string is used only in the exception message when the view is missing
    // or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchRecordFragment target = this.target;
    // A second unbind throws instead of clearing the field twice without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

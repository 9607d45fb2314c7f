/*
 * Connects JiaChangCaiListActivity's view fields to the views with matching ids in its layout, and
 * disconnects them on unbind. The one-argument constructor searches the activity window's decor
 * view, and each lookup requires the view to exist and have the stated type. unbind may run once:
 * it drops the target reference first, so a second call throws, and then it nulls every bound
 * field.
 */
package cn.briroren.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.briroren.R;

import com.xiaochushuo.base.widget.MySmartRefreshLayout;

public class JiaChangCaiListActivity_ViewBinding implements Unbinder {
  private JiaChangCaiListActivity target;

  @UiThread
  public JiaChangCaiListActivity_ViewBinding(JiaChangCaiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaChangCaiListActivity_ViewBinding(JiaChangCaiListActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a required view is missing or
    // has the wrong type.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaChangCaiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail fast with the exception
    // above.
    this.target = null;

    target.ivBackground = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}

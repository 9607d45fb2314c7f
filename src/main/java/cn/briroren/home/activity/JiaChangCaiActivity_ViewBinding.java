/*
 * Connects JiaChangCaiActivity's @BindView fields to views found by id under a root view, and
 * routes clicks on the like icon to onDianZanClick. The one-argument constructor uses the window's
 * decor view as the root. Each lookup throws if the id is absent or the view has the wrong type,
 * and the error message names the quoted field. unbind clears every bound field and the click
 * listener, and it may be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroren.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

public class JiaChangCaiActivity_ViewBinding implements Unbinder {
  private JiaChangCaiActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View dianZanView;

  @UiThread
  public JiaChangCaiActivity_ViewBinding(JiaChangCaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaChangCaiActivity_ViewBinding(final JiaChangCaiActivity target, View source) {
    this.target = target;

    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.ivMasking = Utils.findRequiredViewAsType(source, R.id.ivMasking, "field 'ivMasking'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivDianZan, "field 'ivDianZan' and method 'onDianZanClick'");
    target.ivDianZan = Utils.castView(view, R.id.ivDianZan, "field 'ivDianZan'", ImageView.class);
    dianZanView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicks,
    // which reduces duplicate like requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDianZanClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaChangCaiActivity target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.ivBackground = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivMasking = null;
    target.ivDianZan = null;

    // Removing the listener drops its reference to the activity, which is held through the final
    // target parameter.
    dianZanView.setOnClickListener(null);
    dianZanView = null;
  }
}

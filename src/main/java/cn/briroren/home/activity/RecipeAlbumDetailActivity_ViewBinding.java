/*
 * Binds RecipeAlbumDetailActivity's list and refresh layout fields and routes clicks on the back
 * view to onFinish. unbind then releases them once; a second call throws.
 */
package cn.briroren.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroren.R;

import com.xiaochushuo.base.widget.MySmartRefreshLayout;

public class RecipeAlbumDetailActivity_ViewBinding implements Unbinder {
  private RecipeAlbumDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public RecipeAlbumDetailActivity_ViewBinding(RecipeAlbumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeAlbumDetailActivity_ViewBinding(final RecipeAlbumDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onFinish'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onFinish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeAlbumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

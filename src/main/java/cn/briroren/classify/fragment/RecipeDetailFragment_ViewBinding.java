/*
 * Connects a RecipeDetailFragment to its inflated view: the constructor looks up each required
 * view by id, stores it in the fragment's fields and attaches click handlers to the play button
 * and the collection toggle, and unbind reverses this. The two click views are also kept in this
 * class's own fields, so unbind can detach their listeners after the fragment's references are
 * cleared.
 */
package cn.briroren.classify.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroren.R;
import cn.briroren.support.widget.AlphaNormalStatusTitleBar;

import com.xiaochushuo.base.widget.CustomVideoView;
import com.xiaochushuo.base.widget.ImageTextView;

public class RecipeDetailFragment_ViewBinding implements Unbinder {
  private RecipeDetailFragment target;

  private View view7f090256;

  private View view7f090235;

  @UiThread
  public RecipeDetailFragment_ViewBinding(final RecipeDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description that goes into the error raised when the id is missing or
    // the view has the wrong type.
    target.mRvStep = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvStep'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", AlphaNormalStatusTitleBar.class);
    target.mFlImageTop = Utils.findRequiredView(source, R.id.flImageTop, "field 'mFlImageTop'");
    target.mIvRecipeImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvRecipeImage'", ImageView.class);
    // The play view is both a field and a click source, so it is found once and then cast;
    // debounced clicks on it call onStartPlayVideo.
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'mIvPlayVideo' and method 'onStartPlayVideo'");
    target.mIvPlayVideo = Utils.castView(view, R.id.ivPlay, "field 'mIvPlayVideo'", ImageView.class);
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPlayVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_collected, "field 'mItvCollected' and method 'onCancelOrAddCollection'");
    target.mItvCollected = Utils.castView(view, R.id.itv_collected, "field 'mItvCollected'", ImageTextView.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrAddCollection();
      }
    });
    target.mCustomVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mCustomVideoView'", CustomVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDetailFragment target = this.target;
    // A second unbind call fails here instead of working on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvStep = null;
    target.titleBar = null;
    target.mFlImageTop = null;
    target.mIvRecipeImage = null;
    target.mIvPlayVideo = null;
    target.mItvCollected = null;
    target.mCustomVideoView = null;

    // Listeners are removed so the views no longer hold the handlers that reference the fragment.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
  }
}

/*
 * Binds the fragment's tab layout and pager fields to views found in the inflated layout, and
 * clears them again on unbind.
 */
package cn.briroren.story.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.briroren.R;

import com.flyco.tablayout.SlidingTabLayout;

public class TabKitchenStoryFragment_ViewBinding implements Unbinder {
  private TabKitchenStoryFragment target;

  @UiThread
  public TabKitchenStoryFragment_ViewBinding(TabKitchenStoryFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or has the wrong type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabKitchenStoryFragment target = this.target;
    // A second unbind throws, because the target is set to null after the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Connects RecipeRecommendListActivity to its layout. It fills the recycler view, refresh layout
 * and title fields from views with matching ids and routes taps on the back and search icons to
 * onFinish and onSearch through DebouncingOnClickListener. unbind clears the fields and detaches
 * both click listeners.
 */
package cn.briroren.classify.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.briroren.R;

import com.xiaochushuo.base.widget.MySmartRefreshLayout;

public class RecipeRecommendListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null means the bindings have already been cleared.
     */
    private RecipeRecommendListActivity target;

    /**
     * Both clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296830;
    private View view2131296855;

    @UiThread
    public RecipeRecommendListActivity_ViewBinding(RecipeRecommendListActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecipeRecommendListActivity_ViewBinding(final RecipeRecommendListActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the view is missing.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onFinish'");
        view2131296830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
        view2131296855 = view;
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
        RecipeRecommendListActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mTvTitle = null;

        // Detaches the listeners so the views no longer call back into the activity.
        view2131296830.setOnClickListener(null);
        view2131296830 = null;
        view2131296855.setOnClickListener(null);
        view2131296855 = null;
    }
}

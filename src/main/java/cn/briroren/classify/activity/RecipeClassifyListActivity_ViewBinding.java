/*
 * Binds the activity's views and click handlers. A constructor looks up the required views under a
 * source view, assigns them to the target's fields, and attaches debouncing click listeners that
 * call onFinish and onSearch. The clicked views are kept so unbind can detach them. unbind clears
 * the target's fields and listeners, and it may succeed only once.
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

public class RecipeClassifyListActivity_ViewBinding implements Unbinder
{
    private RecipeClassifyListActivity target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View view7f09023e;
    private View view7f090257;

    @UiThread
    public RecipeClassifyListActivity_ViewBinding(RecipeClassifyListActivity target)
    {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecipeClassifyListActivity_ViewBinding(final RecipeClassifyListActivity target, View source)
    {
        this.target = target;

        View view;
        // Throws with the given description if the id is missing or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", MySmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onFinish'");
        view7f09023e = view;
        // The debouncing listener ignores a repeated click that arrives before the current one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onSearch'");
        view7f090257 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSearch();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        RecipeClassifyListActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call hit the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mTvTitle = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through target.
        view7f09023e.setOnClickListener(null);
        view7f09023e = null;
        view7f090257.setOnClickListener(null);
        view7f090257 = null;
    }
}

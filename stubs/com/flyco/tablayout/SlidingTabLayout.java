// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: the members this project
// calls, written from its callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A scrollable row of tabs, one per page of a ViewPager titled by its page title. The tab of the
 * current page is shown bold and dark; tapping a tab shows its page and tells the listener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabs;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub reads no tl_ attributes from attrs and draws no indicator or
     * underline under the selected tab.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A pager without an adapter just leaves the row empty here, where the library throws
        // IllegalStateException.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Each call adds another page listener; the library removes its old one first.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        updateTabs(viewPager.getCurrentItem());
    }

    private void onTabClick(int position) {
        boolean reselect = mViewPager.getCurrentItem() == position;
        mViewPager.setCurrentItem(position);
        updateTabs(position);
        if (mListener != null) {
            if (reselect) {
                mListener.onTabReselect(position);
            } else {
                mListener.onTabSelect(position);
            }
        }
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(i == selected ? Color.BLACK : Color.GRAY);
            tab.setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (selected < mTabs.getChildCount()) {
            smoothScrollTo(mTabs.getChildAt(selected).getLeft(), 0);
        }
    }
}

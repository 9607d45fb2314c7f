/*
 * Adds a single finish call that ends whichever loading is running and sets the no-more-data
 * state.
 */
package com.xiaochushuo.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's refresh layout: finish ends a refresh (type 0) or a load-more (type 1) in one call.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the refresh (type 0) or load-more (type 1) with its outcome; noMoreData stops further
     * load-more until the next refresh.
     */
    public void finish(int type, boolean success, boolean noMoreData) {
        if (type == 0) {
            finishRefresh(success);
        } else {
            finishLoadMore(success);
        }
        // Set on every call, so passing false after a refresh opens load-more again.
        setNoMoreData(noMoreData);
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the members
// this project calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listeners receive it (see SmartRefreshLayout). */
public interface RefreshLayout {
    /**
     * Listeners can reach only this method; the library's interface also declares finishRefresh,
     * finishLoadMore and more.
     */
    RefreshLayout setNoMoreData(boolean noMoreData);
}

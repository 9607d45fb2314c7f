// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves: the members
// this project calls, written from its callers.
package com.chad.library.adapter.base.entity;

/** An item that names its row's view type (see BaseMultiItemQuickAdapter.addItemType). */
public interface MultiItemEntity {
    int getItemType();
}

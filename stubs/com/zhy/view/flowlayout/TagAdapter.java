// Stand-in for zhy flowlayout (com.zhy.view.flowlayout), which no registry serves: the members this
// project calls, written from its callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes the tag views of a TagFlowLayout from a list, which it keeps (refill it and call notifyDataChanged). */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    /** The layout showing these tags, told by notifyDataChanged to make them again. */
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.fillTags();
        }
    }
}

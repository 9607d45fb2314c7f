/*
 * Base adapter for lists of AdMultiItem in which each row is either an ad or content. The
 * constructor maps both types to layouts. convert sends ad rows to bindAdData and content rows to
 * the subclass's bindItemData with the unwrapped item.
 */
package cn.briroren.ad;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import cn.briroren.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseMultiAdItemQuickAdapter<T> extends BaseMultiItemQuickAdapter<AdMultiItem<T>, BaseViewHolder> {

    public BaseMultiAdItemQuickAdapter() {
        // Starts with no data. The layout getters below run from this constructor, so subclass
        // overrides must not rely on their own fields.
        super(null);

        addItemType(AdMultiItem.TYPE_AD, getAdLayoutRes());
        addItemType(AdMultiItem.TYPE_CONTENT, getItemLayoutRes());
    }


    @Override
    protected void convert(BaseViewHolder helper, AdMultiItem<T> item) {
        // Rows of any other type are left unbound.
        switch (helper.getItemViewType()) {
            case AdMultiItem.TYPE_AD:
                bindAdData(helper, item);
                break;


            case AdMultiItem.TYPE_CONTENT:
                bindItemData(helper, item.getItem());
                break;
        }
    }


    @LayoutRes
    protected int getAdLayoutRes() {
        return R.layout.item_default_multi_ad;
    }


    @LayoutRes
    protected abstract int getItemLayoutRes();

    /**
     * 绑定广告数据
     */
    protected void bindAdData(BaseViewHolder helper, AdMultiItem<T> item) {
        // Renders only when the row view is a ViewGroup and the item carries an ad strategy.
        if (helper.itemView instanceof ViewGroup &&
                item != null && item.getInformationAdStrategy() != null) {
            item.renderAdView((ViewGroup) helper.itemView);
        }
    }

    /**
     * 绑定item数据
     */
    protected abstract void bindItemData(BaseViewHolder helper, T item);
}

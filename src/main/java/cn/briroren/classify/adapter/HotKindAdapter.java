/*
 * Binds hot-category items into item_hot_kind rows: the name goes into tvName and the cover into
 * ivCover.
 */
package cn.briroren.classify.adapter;

import cn.briroren.R;
import cn.briroren.classify.bean.HotClassify;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;

public class HotKindAdapter extends BaseQuickAdapter<HotClassify.DataBean, BaseViewHolder> {

    public HotKindAdapter() {
        super(R.layout.item_hot_kind);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotClassify.DataBean item) {

        RoundedImageView imageView = helper.getView(R.id.ivCover);
        helper.setText(R.id.tvName, item.getName());
        // The image URL comes from the item's image id with the "!m1" suffix, loaded through
        // GlideUtil.
        GlideUtil.display(imageView.getContext(), ImageUtil.getImageUrl(item.getImageid(), "!m1"),
                imageView);

    }
}

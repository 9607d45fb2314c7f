/*
 * Binds album recipe entries into list rows: name, step count, editor nickname, like and collect
 * counts, plus cover and avatar images loaded through Glide from the entry's image id. A mask view
 * is shown only on the row whose layout position matches a stored index, and its clicks reach the
 * adapter's child-click listener.
 */
package cn.briroren.home.adapter;

import android.annotation.SuppressLint;

import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.home.model.bean.AlbumRecipeList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;

public class AlbumRecipeAdapter extends BaseQuickAdapter<AlbumRecipeList.Data, BaseViewHolder> {


    /**
     * Layout position of the row whose mask view is visible; a value matching no position hides
     * the mask on every row.
     */
    private int mMaskIndex;

    public AlbumRecipeAdapter() {
        super(R.layout.item_jiachangcai_album_recipe);
        mMaskIndex = ADSuyiADManager.getMaskIndex(-1);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder holder, AlbumRecipeList.Data item) {
        RoundedImageView ivCover = holder.getView(R.id.ivCover);
        RoundedImageView ivAvatar = holder.getView(R.id.ivAvatar);
        holder.setText(R.id.tvTitle, item.getName())
                .setText(R.id.tvStep, String.format("%d个步骤", item.getStepCount()))
                .setText(R.id.tvNick, item.getEditname())
                .setText(R.id.tvDianZanNum, String.format("点赞%d", item.getLikeCount()))
                .setText(R.id.tvCollectNum, String.format("收藏%d", item.getCollectCount()));
        GlideUtil.display(ivCover.getContext(), ImageUtil.getImageUrl(item.getImageid(), ""), ivCover);
        GlideUtil.display(ivAvatar.getContext(), ImageUtil.getImageUrl(item.getImageid(), ""), ivAvatar);
        holder.addOnClickListener(R.id.tvMaskView);
        holder.setGone(R.id.tvMaskView, holder.getLayoutPosition() == mMaskIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMaskIndex(int maskIndex) {
        mMaskIndex = maskIndex;
        // A full refresh is needed because both the old and the new mask rows must rebind.
        notifyDataSetChanged();
    }
}

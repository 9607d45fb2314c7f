/*
 * Binds album groups into rows, each with a title, a recipe count and a nested four-column image
 * grid, and puts one shared banner ad into the row at adapter position 1. The constructor builds
 * the banner and its container once, only when ads are enabled. Every bind either adds that
 * container to the row's slot or empties the slot. The custom view holder owns the nested grid
 * adapter and forwards grid taps to the row view, and release frees the banner.
 */
package cn.briroren.home.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.home.model.bean.AlbumDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;

public class JiaChangCaiAlbumAdapter extends BaseQuickAdapter<AlbumDetail.Data.AlbumBos, JiaChangCaiAlbumAdapter.JiaChangCaiAlbumViewHolder> {

    /**
     * Null when ads are disabled or after release.
     */
    private ADSuyiBannerAd bannerAd;
    /**
     * Holds the banner's view across binds and is reattached to whichever row binds at position 1;
     * null when ads are off, which leaves every slot empty.
     */
    private FrameLayout bannerContainer;

    public JiaChangCaiAlbumAdapter(Activity activity) {
        super(R.layout.item_jiachangcai_album_with_ad);
        this.initBannerAd(activity);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(JiaChangCaiAlbumViewHolder helper, AlbumDetail.Data.AlbumBos item) {
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvDesc, String.format("| 已收录%d种做法", item.getCount()));
        // Replaces the nested grid's data on the reused holder, so no images from an earlier bind
        // remain.
        helper.imageAdapter.setNewData(item.getImageId());
        FrameLayout flContainer = helper.getView(R.id.flContainer);
        // Only position 1 gets the ad; positions 0 and 2, for example, empty their slot, so a
        // recycled holder that carried the ad drops it.
        if (helper.getAdapterPosition() == 1 && bannerContainer != null) {
            ADSuyiViewUtil.addAdViewToAdContainer(flContainer, bannerContainer);
        } else {
            flContainer.removeAllViews();
        }
    }

    public void release() {
        // The null check and reset make repeated calls do nothing after the first.
        if (bannerAd != null) {
            bannerAd.release();
            bannerAd = null;
        }
    }

    private void initBannerAd(Activity activity) {
        // With ads disabled both fields stay null, and convert then empties every slot.
        if (!ADSuyiADManager.isShowAd()) {
            return;
        }
        bannerContainer = new FrameLayout(activity);
        bannerAd = new ADSuyiBannerAd(activity, bannerContainer);
        bannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                // Hides the container instead of removing it, so the row keeps its slot but shows
                // nothing.
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(ADSuyiError adError) {
                if (adError != null) {
                    Log.i("JCC", "onAdFailed----->" + adError.toString());
                }
                // A failed load also hides the container; the error is logged only when one is
                // given.
                bannerContainer.setVisibility(View.GONE);
            }
        });
        bannerAd.loadAd("YOUR_BANNER_PLACEMENT_ID");
    }


    /**
     * Each holder creates its grid adapter once, so later binds only swap its data.
     */
    public static class JiaChangCaiAlbumViewHolder extends BaseViewHolder {
        private final JiaChangCaiAlbumImageAdapter imageAdapter;

        @SuppressLint("ClickableViewAccessibility")
        public JiaChangCaiAlbumViewHolder(View view) {
            super(view);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            // forwards a tap on the image grid to the item view
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touchedView, MotionEvent motionEvent) {
                    if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                        view.performClick();
                    }
                    // Returning false lets the grid still handle the touch; only the release step
                    // triggers a click on the row.
                    return false;
                }

            });
            // Keeps the inner grid out of the outer list's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            imageAdapter = new JiaChangCaiAlbumImageAdapter();
            recyclerView.setAdapter(imageAdapter);
        }
    }

    /**
     * Shows each image id as a thumbnail, passing the "!m1" suffix to the URL builder.
     */
    public static class JiaChangCaiAlbumImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public JiaChangCaiAlbumImageAdapter() {
            super(R.layout.item_jiachangcai_album_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            RoundedImageView ivCover = helper.getView(R.id.ivCover);
            GlideUtil.display(ivCover.getContext(), ImageUtil.getImageUrl(item, "!m1"), ivCover);
            // The "more" label is visible only on the last cell; with four images it shows at
            // position 3.
            helper.setVisible(R.id.tvMore, helper.getAdapterPosition() == getItemCount() - 1);
        }
    }
}

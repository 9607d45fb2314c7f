package cn.briroren.support.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.briroren.ADSuyiADManager;
import cn.briroren.R;
import cn.briroren.classify.bean.RecipeClassifyListBean;
import cn.briroren.classify.bean.RecipeListAdBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;
import com.xiaochushuo.base.util.StringUtil;

import java.util.List;

/**
 * Recipe list mixing recipe rows (type 0), express ads (type 1) and self-rendered native feed ads
 * (type 2). One recipe row, at maskIndex, shows a clickable mask.
 */
public class RecipeClassifyListAdapter extends BaseMultiItemQuickAdapter<RecipeListAdBean, BaseViewHolder> {

    /**
     * Compared with each recipe row's layout position. No row matches a negative value.
     */
    private int maskIndex = ADSuyiADManager.getMaskIndex(-1);

    public RecipeClassifyListAdapter(List<RecipeListAdBean> data) {
        super(data);
        addItemType(RecipeListAdBean.TYPE_ITEM, R.layout.adapter_recipe_classify_list);
        addItemType(RecipeListAdBean.TYPE_EXPRESS_AD, R.layout.adapter_ad_item_express_normal);
        addItemType(RecipeListAdBean.TYPE_NATIVE_AD, R.layout.adapter_ad_item_native_left_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipeListAdBean item) {
        switch (helper.getItemViewType()) {
            case RecipeListAdBean.TYPE_ITEM:
                // Type 0 items must hold a RecipeClassifyListBean.ListBean, or the cast throws
                // ClassCastException.
                setItemData(helper, (RecipeClassifyListBean.ListBean) item.getBean());
                break;
            case RecipeListAdBean.TYPE_EXPRESS_AD:
                // Ad rows without ad info skip binding.
                if(item.getNativeAdInfo() != null){
                    setExpressAd(helper,item.getNativeAdInfo());
                }
                break;
            case RecipeListAdBean.TYPE_NATIVE_AD:
                if(item.getNativeAdInfo() != null){
                    setNativeAd(helper,item.getNativeAdInfo());
                }
                break;
        }
    }

    private void setItemData(BaseViewHolder convertView, RecipeClassifyListBean.ListBean item) {
        RecipeClassifyListBean.ListBean.UserBean user = item.getUser();
        // infos is dereferenced below without a check, unlike user. Every item needs non-null
        // infos.
        RecipeClassifyListBean.ListBean.InfosBean infos = item.getInfos();
        convertView.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_author, user == null ? "" : user.getNickname())
                .setText(R.id.tv_collect_count, String.format(mContext.getString(R.string.format_collect_count_s), StringUtil.getNum(infos.getCollectionCount())))
                .setText(R.id.tv_praise_num, String.format(mContext.getString(R.string.format_praise_count_s), StringUtil.getNum(infos.getLikeCount())))
                .setGone(R.id.iv_play, infos.isHasVideo());

        ImageView iv_img = convertView.getView(R.id.iv_img);
        String imgUrl = ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m4");
        GlideUtil.display(mContext, imgUrl, iv_img);

        //设置广告控件的点击区域的回调
        convertView.addOnClickListener(R.id.tvMaskView);
        // The layout position includes any header rows, so maskIndex counts them too.
        convertView.setGone(R.id.tvMaskView,convertView.getLayoutPosition() == maskIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMaskIndex(int maskIndex) {
        this.maskIndex = maskIndex;
        // Rebinds every row, because both the old and the new mask rows may need updating.
        notifyDataSetChanged();
    }

    private void setExpressAd(BaseViewHolder convertView, ADSuyiNativeAdInfo adInfo) {
        // Ad info that has already been released is not rendered.
        if(ADSuyiAdUtil.adInfoIsRelease(adInfo))return ;

        // Only express ad info renders in this layout. Feed ad info placed in a type-1 row leaves
        // it empty.
        if (adInfo.isNativeExpress()) {
            ViewGroup adContainer = convertView.getView(R.id.express_ad_container);

            //如果广告容器内已经有之前添加的View了，需要移除掉
            ADSuyiNativeExpressAdInfo nativeExpressAdInfo = (ADSuyiNativeExpressAdInfo) adInfo;
            View nativeExpressAdView = nativeExpressAdInfo.getNativeExpressAdView(adContainer);
            ADSuyiViewUtil.addAdViewToAdContainer(adContainer,nativeExpressAdView);
            nativeExpressAdInfo.render(adContainer);

            //设置监听回调
            setVideoListener(adInfo);
        }
    }

    private void setNativeAd(BaseViewHolder convertView, ADSuyiNativeAdInfo adInfo) {
        if(ADSuyiAdUtil.adInfoIsRelease(adInfo))return ;

        // Only feed (non-express) ad info binds here. Express info placed in a type-2 row shows
        // nothing.
        if (!adInfo.isNativeExpress()) {
            ViewGroup rlAdContainer = convertView.getView(R.id.rlAdContainer);
            ViewGroup flMediaContainer = convertView.getView(R.id.flMediaContainer);
            ImageView ivImage = convertView.getView(R.id.ivImage);
            ImageView ivAdTarget = convertView.getView(R.id.ivAdTarget);
            TextView tvTitle = convertView.getView(R.id.tvTitle);
            TextView tvDesc = convertView.getView(R.id.tvDesc);
            ImageView ivClose = convertView.getView(R.id.ivClose);

            ADSuyiNativeFeedAdInfo feedAdInfo = (ADSuyiNativeFeedAdInfo) adInfo;
            //获取第三方的视频View（优先展示视频，如果第三方没有视频，会返回null，取出第三方图片）
            //这里需要注意，此处的View每次都要重新获取，不可重复使用
            View mediaView = feedAdInfo.getMediaView(flMediaContainer);
            if(mediaView != null){
                ivImage.setVisibility(View.GONE);

                //如果图片容器内已经有之前添加的View了，需要移除掉
                ADSuyiViewUtil.addAdViewToAdContainer(flMediaContainer,mediaView);
            }else{
                ivImage.setVisibility(View.VISIBLE);
            }

            //取第三方原生图片进行展示（大图、组图、小图模式）
            if(feedAdInfo.getImageUrl() != null){
                Glide.with(mContext).load(feedAdInfo.getImageUrl()).into(ivImage);
            }

            //设置广告来源平台 Icon
            ivAdTarget.setImageResource(adInfo.getPlatformIcon());

            tvTitle.setText(feedAdInfo.getTitle());
            tvDesc.setText(feedAdInfo.getDesc());

            //注册关闭按钮
            feedAdInfo.registerCloseView(ivClose);

            //注册点击事件
            feedAdInfo.registerViewForInteraction(rlAdContainer, convertView.getView(R.id.rlAdContainer));
            //设置监听回调
            setVideoListener(adInfo);
        }
    }

    /**
     * Only video ads get a listener, and its callbacks only log.
     */
    private void setVideoListener(ADSuyiNativeAdInfo adInfo){
        if(adInfo.isVideo()){
            adInfo.setVideoListener(new ADSuyiNativeVideoListener() {
                @Override
                public void onVideoLoad(ADSuyiNativeAdInfo adInfo) {
                    Log.d("ADSuyi_Naitve_Video","onVideoLoad.... ");
                }

                @Override
                public void onVideoStart(ADSuyiNativeAdInfo adInfo) {
                    Log.d("ADSuyi_Naitve_Video","onVideoStart.... ");
                }

                @Override
                public void onVideoPause(ADSuyiNativeAdInfo adInfo) {
                    Log.d("ADSuyi_Naitve_Video","onVideoPause.... ");
                }

                @Override
                public void onVideoComplete(ADSuyiNativeAdInfo adInfo) {
                    Log.d("ADSuyi_Naitve_Video","onVideoComplete.... ");
                }

                @Override
                public void onVideoError(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                    Log.d("ADSuyi_Naitve_Video","onVideoError.... " + error.toString());
                }
            });
        }
    }
}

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
import cn.briroren.classify.bean.RecipeListAdBean;
import cn.briroren.classify.bean.RecommendRecipeListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;
import com.xiaochushuo.base.util.StringUtil;

import java.util.List;

/**
 * Recommended-recipe list with recipe rows (type 0), express ads (type 1) and native feed ads
 * (type 2). A mask is shown over the recipe row at maskIndex.
 */
public class RecommendRecipeListAdapter extends BaseMultiItemQuickAdapter<RecipeListAdBean, BaseViewHolder> {

    /**
     * Matched against layout positions. A negative value hides the mask on every row.
     */
    private int maskIndex = ADSuyiADManager.getMaskIndex(-1);

    public RecommendRecipeListAdapter(List<RecipeListAdBean> data) {
        super(data);
        addItemType(RecipeListAdBean.TYPE_ITEM, R.layout.adapter_recipe_classify_list);
        addItemType(RecipeListAdBean.TYPE_EXPRESS_AD, R.layout.adapter_ad_item_express_normal);
        addItemType(RecipeListAdBean.TYPE_NATIVE_AD, R.layout.adapter_ad_item_native_left_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipeListAdBean item) {
        switch (helper.getItemViewType()) {
            case RecipeListAdBean.TYPE_ITEM:
                // Type 0 items must wrap a RecommendRecipeListBean.ListBean, otherwise the cast
                // fails.
                setItemData(helper, (RecommendRecipeListBean.ListBean) item.getBean());
                break;
            case RecipeListAdBean.TYPE_EXPRESS_AD:
                Log.d("ADSuyi_>>>>", "convert: >>>>>");
                // A missing ad info leaves the row unbound.
                if(item.getNativeAdInfo() != null){
                    setExpressAd(helper,item.getNativeAdInfo());
                }
                break;
            case RecipeListAdBean.TYPE_NATIVE_AD:
                if(item.getNativeAdInfo() != null){
                    setNativeAd(helper,item.getNativeAdInfo());
                }
                break;
            // Types other than 0 to 2 bind nothing.
            default:
                break;
        }
    }

    private void setItemData(BaseViewHolder convertView, RecommendRecipeListBean.ListBean item) {
        // Author and counts come straight from the item. getNum formats each count before it is
        // inserted into the string resource.
        convertView.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_author, item.getAuthorname())
                .setText(R.id.tv_collect_count, String.format(mContext.getString(R.string.format_collect_count_s), StringUtil.getNum(item.getCollectCount())))
                .setText(R.id.tv_praise_num, String.format(mContext.getString(R.string.format_praise_count_s), StringUtil.getNum(item.getLikeCount())))
                .setGone(R.id.iv_play, item.isHasVideo());

        ImageView iv_img = convertView.getView(R.id.iv_img);

        String imgUrl = ImageUtil.getBelriVelImageUrl(item.getImageid(), "!m4");
        GlideUtil.display(mContext, imgUrl, iv_img);

        //设置广告控件的点击区域的回调
        convertView.addOnClickListener(R.id.tvMaskView);
        // The layout position counts header rows, so maskIndex must count them as well.
        convertView.setGone(R.id.tvMaskView,convertView.getLayoutPosition() == maskIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMaskIndex(int maskIndex) {
        this.maskIndex = maskIndex;
        // A full refresh, since the previous mask row also has to hide its mask.
        notifyDataSetChanged();
    }

    private void setExpressAd(BaseViewHolder convertView, ADSuyiNativeAdInfo adInfo) {
        // Released ad info is skipped entirely.
        if(ADSuyiAdUtil.adInfoIsRelease(adInfo))return ;

        // Non-express info in an express row renders nothing.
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

        // Express info in a feed row renders nothing.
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
     * A listener is attached only for video ads, and it only logs.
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

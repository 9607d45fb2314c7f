/*
 * Base adapter for feed lists that mix content rows with platform ad rows. Its constructor
 * registers the express and native ad layouts, and subclasses add their content layout and call
 * setExpressAd or setNativeAd from convert for ad rows. Both binders attach the ad's views, set a
 * listener on video ads and wire the close-all-ads button to a reward dialog. The dialog's
 * outcomes are posted as EventBus events; it is created on the first click and kept until release.
 */
package cn.briroren.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.briroren.R;
import cn.briroren.support.entity.AdItemBean;
import cn.briroren.support.event.HideAdCloseBtnEvent;
import cn.briroren.support.event.HideAdEvent;
import cn.briroren.support.widget.RewardVodAdDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载信息流广告的父类adapter
 */
public abstract class BaseAdItemQuickAdapter<T extends MultiItemEntity, E extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, E> {


    /**
     * Used for Glide requests and as the reward dialog's context.
     */
    protected Activity activity;

    /**
     * Created lazily by the first close-button click; release destroys it and sets it back to
     * null.
     */
    protected RewardVodAdDialog rewardVodAdDialog;

    public BaseAdItemQuickAdapter(Activity activity, List<T> data) {
        super(data);
        this.activity = activity;

        addItemType(AdItemBean.TYPE_EXPRESS_AD, R.layout.adapter_ad_item_express_home);
        addItemType(AdItemBean.TYPE_NATIVE_AD, R.layout.adapter_ad_item_native_home);
    }


    protected void setExpressAd(BaseViewHolder holder, ADSuyiNativeAdInfo adInfo) {
        // Runs only for an express-kind ad that has not been released; otherwise the row's views
        // are left untouched.
        if (!ADSuyiAdUtil.adInfoIsRelease(adInfo) && adInfo.isNativeExpress()) {
            View tvCloseBtn = holder.getView(R.id.tvCloseAllAd);
            ViewGroup containerView = holder.getView(R.id.express_ad_container);
            ADSuyiNativeExpressAdInfo expressAdInfo = (ADSuyiNativeExpressAdInfo) adInfo;
            // The platform builds its view for the container; the view is placed in the container
            // and then rendered there.
            View adView = expressAdInfo.getNativeExpressAdView(containerView);
            ADSuyiViewUtil.addAdViewToAdContainer(containerView, adView);
            expressAdInfo.render(containerView);
            setVideoListener(adInfo);
            setClosAdTipView(tvCloseBtn);
        }
    }

    protected void setNativeAd(BaseViewHolder holder, ADSuyiNativeAdInfo adInfo) {
        // The feed counterpart of setExpressAd: only unreleased, non-express ads are bound.
        if (!ADSuyiAdUtil.adInfoIsRelease(adInfo) && !adInfo.isNativeExpress()) {
            ViewGroup adContainerView = holder.getView(R.id.rlAdContainer);
            ViewGroup mediaContainerView = holder.getView(R.id.flMediaContainer);
            ImageView ivImage = holder.getView(R.id.ivImage);
            ImageView ivClose = holder.getView(R.id.ivClose);
            View tvCloseBtn = holder.getView(R.id.tvCloseAllAd);

            ADSuyiNativeFeedAdInfo feedAdInfo = (ADSuyiNativeFeedAdInfo) adInfo;
            // When the ad has a media view, it replaces the static image; otherwise the image view
            // is shown.
            View mediaView = feedAdInfo.getMediaView(mediaContainerView);
            if (mediaView != null) { //媒体视图不为空添加媒体视图且隐藏图片视图
                ivImage.setVisibility(View.GONE);
                ADSuyiViewUtil.addAdViewToAdContainer(mediaContainerView, mediaView);

            } else {
                ivImage.setVisibility(View.VISIBLE);
            }

            // The image only loads when a URL exists. Otherwise ivImage is cleared of whatever
            // drawable the recycled holder had.
            if (feedAdInfo.getImageUrl() != null) {
                Glide.with(activity).load(feedAdInfo.getImageUrl()).into(ivImage);
            } else {
                Glide.with(activity).clear(ivImage);
            }

            ImageView ivAdTarget = holder.getView(R.id.ivAdTarget);
            // Shows the icon of the platform that served the ad.
            ivAdTarget.setImageResource(feedAdInfo.getPlatformIcon());

            // The close icon and the whole container are registered with the ad, so the platform
            // handles closing and clicks.
            feedAdInfo.registerCloseView(ivClose);
            feedAdInfo.registerViewForInteraction(adContainerView, holder.getView(R.id.rlAdContainer));

            setVideoListener(adInfo);
            setClosAdTipView(tvCloseBtn);
        }
    }


    /**
     * Only video ads get a listener, and all of its callbacks are empty.
     */
    private void setVideoListener(ADSuyiNativeAdInfo adInfo) {
        if (adInfo.isVideo()) {
            adInfo.setVideoListener(new ADSuyiNativeVideoListener() {
                @Override
                public void onVideoLoad(ADSuyiNativeAdInfo adInfo) {

                }

                @Override
                public void onVideoError(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {

                }

                @Override
                public void onVideoStart(ADSuyiNativeAdInfo adInfo) {

                }

                @Override
                public void onVideoPause(ADSuyiNativeAdInfo adInfo) {

                }

                @Override
                public void onVideoComplete(ADSuyiNativeAdInfo adInfo) {

                }
            });
        }
    }


    /**
     * The button is hidden each time a row is bound, yet it still gets a click handler, which
     * fires only if something makes the button visible.
     */
    private void setClosAdTipView(View tvCloseBtn) {
        tvCloseBtn.setVisibility(View.GONE);
        tvCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created once and reused for later clicks.
                if (rewardVodAdDialog == null) {
                    initRewardDialog();
                }

                rewardVodAdDialog.show();
            }
        });
    }

    /**
     * Protected so subclasses can build the dialog differently. Cancelling posts
     * HideAdCloseBtnEvent and a reward posts HideAdEvent, leaving subscribers to hide the button
     * or the ads.
     */
    protected void initRewardDialog() {
        rewardVodAdDialog = new RewardVodAdDialog(activity);
        rewardVodAdDialog.setCanceledOnTouchOutside(false);
        rewardVodAdDialog.setCancelDialogListener(new RewardVodAdDialog.CancelDialogListener() {
            @Override
            public void cancelDialogCallBack() {
                EventBus.getDefault().post(new HideAdCloseBtnEvent());
            }

            @Override
            public void rewardCallBack() {
                EventBus.getDefault().post(new HideAdEvent());
            }
        });
    }


    /**
     * Call when the adapter is no longer used; a later click creates the dialog again.
     */
    public void release() {
        if (rewardVodAdDialog != null) {
            rewardVodAdDialog.destroyAd();
            rewardVodAdDialog = null;
        }
    }

}

/*
 * Adapts the banner loader to the TTAdNative express-banner API. adapterLoadAd only stores the
 * context, code id and extra data and registers this TtSdkCallback with TtSdkManager. The request
 * itself is sent only from success(), and fail() passes errors to callFailed. Results go to
 * BannerLoadListener. adapterShow, hasExpired and adapterRelease all read expressAd, which is
 * never assigned in this class.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBannerLoader;
import cn.zalretro.adsuyi.adapter.toutiao.callback.TtSdkCallback;
import cn.zalretro.adsuyi.adapter.toutiao.manager.TtSdkManager;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class BannerAdLoader extends ADBannerLoader implements TtSdkCallback {

    /**
     * Saved by adapterLoadAd so that success() can build the request later; if context or
     * extraData is still null there, success() fails with code -1.
     */
    private Context context;
    private String codeId;
    private ADExtraData extraData;

    @Override
    public void adapterLoadAd(Context context, String codeId, ADExtraData extraData) {
        this.context = context;
        this.codeId = codeId;
        this.extraData = extraData;

        TtSdkManager.getInstance().register(this);
    }

    @Override
    public void adapterRelease() {
        TtSdkManager.getInstance().unregister(this);
        // destroy is called only when an ad object was set; unregistering happens either way.
        if (expressAd != null) expressAd.destroy();
    }

    /**
     * Stays null until it is filled from outside this class; while it is null, adapterShow does
     * nothing and hasExpired returns true.
     */
    TTNativeExpressAd expressAd;
    @Override
    public void adapterShow(ViewGroup adContainer) {
        if (expressAd == null || adContainer == null) return;

        // Clears the container first so the banner view is its only child; repeated shows would
        // otherwise stack views.
        adContainer.removeAllViews();
        ADSuyiViewUtil.addAdViewToAdContainer(adContainer,expressAd.getExpressAdView());
        expressAd.setExpressInteractionListener(new BannerInteractionListener(this));
        expressAd.setExpressInteractionListener(new BannerExpressListener(this));
        //添加dislike点击关闭广告问题
        if (context != null && context instanceof Activity){
            expressAd.setDislikeCallback((Activity) context,new BannerDislikeCallback(this));
        }
        // Rendering comes last so the listeners set above are in place before any render result is
        // reported.
        expressAd.render();
    }

    @Override
    public void fail(int msgCode, String errorMsg) {
        callFailed(msgCode,errorMsg);
    }

    @Override
    public boolean hasExpired() {
        // Expired unless a mediation manager exists and reports ready; no ad or no manager counts
        // as expired.
        if (expressAd != null && expressAd.getMediationManager() != null) {
            return !expressAd.getMediationManager().isReady();
        }
        return true;
    }

    @Override
    public void success() {
        // codeId is not checked here, only context and extraData.
        if (context != null && extraData != null) {
            loadBannerAd(context,codeId,extraData);
        }else {
            callFailed(-1, "广告请求配置异常");
        }
    }

    private void loadBannerAd(Context context, String codeId, ADExtraData extraData) {
        TTAdNative adNative = TtSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1, "头条SDK create#失败，可能初始化失败或初始化数据有误");
            return;
        }

        float density = ADSuyiSdk.getInstance().getInitiallyDensity();
        // Converts the pixel size to dp for the express view, for example an adWidth of 1080 at
        // density 3 gives 360.
        float expressWidth = ((float) extraData.getAdWidth()) / density;
        float expressHeight = ((float) extraData.getAdHeight()) / density;

        // Exactly one ad is requested; the express size is in dp while the image size gets the raw
        // pixel values.
        adNative.loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth,expressHeight)
                .setImageAcceptedSize(extraData.getAdWidth(), extraData.getAdHeight())
                .build(), new BannerLoadListener(this));
    }

}

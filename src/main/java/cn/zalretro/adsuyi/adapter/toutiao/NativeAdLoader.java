/*
 * Loads feed ads through TTAdNative in one of two modes: template (express) or self-rendered
 * (native). Both load entry points store the same context, code id and extra data and register
 * with TtSdkManager. They differ only in the expressMode flag that success() later reads to pick
 * loadExpressAd or loadNativeAd. Each path uses its own load listener, and release frees both
 * holder lists whichever mode was used.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADNativeLoader;
import cn.zalretro.adsuyi.adapter.toutiao.holder.TtExpressAdHolder;
import cn.zalretro.adsuyi.adapter.toutiao.holder.TtNativeAdHolder;
import cn.zalretro.adsuyi.adapter.toutiao.callback.TtSdkCallback;
import cn.zalretro.adsuyi.adapter.toutiao.manager.TtSdkManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader extends ADNativeLoader implements TtSdkCallback {

    /**
     * Set by whichever adapterLoad method ran last, so a later call in the other mode replaces the
     * earlier choice before success() reads it.
     */
    private boolean expressMode; //是否为模板
    private Context context;
    private String codeId;
    private ADExtraData extraData;
    /**
     * Holder lists that are never filled in this class; both are released in adapterRelease
     * regardless of mode.
     */
    List<TtExpressAdHolder> expressAds = new ArrayList<>();
    List<TtNativeAdHolder> nativeAds = new ArrayList<>();
    @Override
    public void adapterLoadExpressAd(Context context, String codeId, ADExtraData extraData) {
        // Only the mode flag differs from adapterLoadNativeAd; the stored arguments and the
        // registration are the same.
        expressMode = true;

        this.context = context;
        this.codeId = codeId;
        this.extraData = extraData;

        TtSdkManager.getInstance().register(this);
    }

    @Override
    public void adapterLoadNativeAd(Context context, String codeId, ADExtraData extraData) {
        expressMode = false;

        this.context = context;
        this.codeId = codeId;
        this.extraData = extraData;

        TtSdkManager.getInstance().register(this);
    }

    @Override
    public void adapterRelease() {
        TtSdkManager.getInstance().unregister(this);
        // Both lists are released even though only one mode was used; the other is simply empty.
        ADSuyiAdUtil.releaseList(expressAds);
        ADSuyiAdUtil.releaseList(nativeAds);
    }

    @Override
    public void fail(int msgCode, String errorMsg) {
        callFailed(msgCode,errorMsg);
    }

    @Override
    public void success() {
        if (context != null && extraData != null) {
            // The mode chosen at load time decides the request; with a null context or extraData
            // neither runs and the load fails with code -1.
            if (expressMode) {
                loadExpressAd(context, codeId, extraData);
            }else {
                loadNativeAd(context,codeId,extraData);
            }
        }else {
            callFailed(-1, "广告请求配置异常");
        }
    }

    /**
     * Template path: sizes are converted to dp for the request, and the raw pixel width and height
     * go to NativeExpressLoadListener.
     */
    private void loadExpressAd(Context context, String codeId, ADExtraData extraData) {
        // 创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TtSdkManager.getInstance().getAdNative(context);

        if (adNative == null) {
            callFailed(-1, "头条SDK create#失败，可能初始化失败或初始化数据有误");
            return;
        }

        // Width 1080 at density 3 gives an express width of 360; a height of zero or less is sent
        // as 0 instead of the divided value.
        float density = ADSuyiSdk.getInstance().getInitiallyDensity();
        int adWidth = extraData.getAdWidth();
        int adHeight = extraData.getAdHeight();
        float expressWidth = ((float) adWidth) / density;
        float expressHeight = ((float) adHeight) / density;
        if (adHeight <= 0) expressHeight = 0F;

        // The ad count comes from extraData and the image size is fixed at 640 by 320.
        adNative.loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(extraData.getAdCount())
                .setExpressViewAcceptedSize(expressWidth,expressHeight)
                .setImageAcceptedSize(640,320)
                .build(), new NativeExpressLoadListener(this,context,adWidth,adHeight));
    }

    /**
     * Self-rendered path: no express size is set, only the ad count and a fixed 640 by 320 image
     * size, and NativeFeedLoadListener gets only this loader.
     */
    private void loadNativeAd(Context context, String codeId, ADExtraData extraData) {
        // 创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TtSdkManager.getInstance().getAdNative(context);

        if (adNative == null) {
            callFailed(-1, "头条SDK create#失败，可能初始化失败或初始化数据有误");
            return;
        }

        adNative.loadFeedAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(extraData.getAdCount())
                .setImageAcceptedSize(640, 320)
                .build(), new NativeFeedLoadListener(this));
    }

}

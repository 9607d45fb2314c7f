/*
 * Loads and shows one full-screen video ad through TTAdNative. adapterLoadAd stores its arguments
 * and registers with TtSdkManager, and the request is sent from success() via loadFullScreenVodAd,
 * with results going to FullScreenLoadListener. fullScreenAd, which is never assigned in this
 * class, is shown by adapterShow, checked by hasExpired and destroyed through its mediation
 * manager on release.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADFullScreenVodLoader;
import cn.zalretro.adsuyi.adapter.toutiao.callback.TtSdkCallback;
import cn.zalretro.adsuyi.adapter.toutiao.manager.TtSdkManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVodAdLoader extends ADFullScreenVodLoader implements TtSdkCallback {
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
        // Destruction goes through the mediation manager, so an ad without one is not destroyed
        // here.
        if (fullScreenAd != null && fullScreenAd.getMediationManager() != null) {
            fullScreenAd.getMediationManager().destroy();
        }
    }

    /**
     * Set from outside this class once an ad has loaded; null means there is nothing to show and
     * hasExpired returns true.
     */
    TTFullScreenVideoAd fullScreenAd;
    @Override
    public void adapterShow(Context context) {
        // Showing needs an Activity; with no ad or a non-Activity context the call returns
        // silently without reporting an error.
        if (fullScreenAd != null && context instanceof Activity) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
            fullScreenAd.showFullScreenVideoAd((Activity) context);
        }
    }

    @Override
    public void fail(int msgCode, String errorMsg) {
        callFailed(msgCode, errorMsg);
    }

    @Override
    public boolean hasExpired() {
        // Ready means not expired; a missing ad or mediation manager is always treated as expired.
        if (fullScreenAd != null && fullScreenAd.getMediationManager() != null) {
            return !fullScreenAd.getMediationManager().isReady();
        }
        return true;
    }

    @Override
    public void success() {
        if (context != null && extraData != null) {
            loadFullScreenVodAd(context, codeId, extraData);
        } else {
            callFailed(-1, "广告请求配置异常");
        }
    }

    /**
     * 加载全屏视频广告
     *
     * @param context     建议为activity的上下文
     * @param codeId      广告代码位id
     * @param extraData 额外的信息
     */
    public void loadFullScreenVodAd(Context context, String codeId, ADExtraData extraData) {
        // 创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TtSdkManager.getInstance().getAdNative(context);

        if (adNative == null) {
            callFailed(-1, "头条SDK create#失败，可能初始化失败或初始化数据有误");
            return;
        }

        // The size comes from the device screen, not from extraData, for example 1080 by 2340
        // pixels at density 3 gives an express size of 360 by 780.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;

        // Any screen orientation other than 2 is sent as 1; only 2 is sent unchanged.
        int fullScreenOrientation = 2 != extraData.getScreenOrientation() ? 1 : 2;

        // One ad is requested; the image size gets the raw screen pixels, the express size the dp
        // values.
        adNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width / density, height / density)
                .setImageAcceptedSize(width,height)
                .setOrientation(fullScreenOrientation)
                .build(), new FullScreenLoadListener(this));
    }
}

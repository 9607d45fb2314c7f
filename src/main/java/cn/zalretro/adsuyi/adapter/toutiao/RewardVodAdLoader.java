/*
 * Loads and shows one rewarded video ad through TTAdNative. adapterLoadAd stores its arguments and
 * registers with TtSdkManager, and success() sends the request through loadRewardVodAd, with
 * results going to RewardVodLoadListener. The request adds the reward user id and custom data from
 * extraData to the screen-sized slot. rewardAd, which is never assigned in this class, is what
 * adapterShow shows, hasExpired checks and adapterRelease destroys through its mediation manager.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADRewardLoader;
import cn.zalretro.adsuyi.adapter.toutiao.callback.TtSdkCallback;
import cn.zalretro.adsuyi.adapter.toutiao.manager.TtSdkManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVodAdLoader extends ADRewardLoader implements TtSdkCallback {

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
        // The ad is destroyed only when it has a mediation manager; unregistering happens
        // regardless.
        if (rewardAd != null && rewardAd.getMediationManager() != null) {
            rewardAd.getMediationManager().destroy();
        }
    }

    /**
     * Null until it is set from outside this class; adapterShow then does nothing and hasExpired
     * returns true.
     */
    TTRewardVideoAd rewardAd;
    @Override
    public void adapterShow(Context context) {
        // Needs both a loaded ad and an Activity context; otherwise the call returns without
        // showing or reporting anything.
        if (rewardAd != null && context instanceof Activity) {
            rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
            rewardAd.showRewardVideoAd((Activity) context);
        }
    }

    @Override
    public void fail(int msgCode, String errorMsg) {
        callFailed(msgCode, errorMsg);
    }

    @Override
    public boolean hasExpired() {
        // Not expired only while the mediation manager exists and reports ready.
        if (rewardAd != null && rewardAd.getMediationManager() != null) {
            return !rewardAd.getMediationManager().isReady();
        }
        return true;
    }


    @Override
    public void success() {
        // A null context or extraData fails the load with code -1 instead of sending a request.
        if (context != null && extraData != null) {
            loadRewardVodAd(context,codeId,extraData);
        }else {
            callFailed(-1, "广告请求配置异常");
        }
    }

    /**
     * 加载激励视频广告
     * @param context            建议为activity的上下文
     * @param codeId    广告代码位id
     * @param extraData             额外的信息
     */
    private void loadRewardVodAd(Context context, String codeId, ADExtraData extraData) {
        // 创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TtSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1, "头条SDK create#失败，可能初始化失败或初始化数据有误");
            return;
        }

        // Empty strings are the starting values, replaced by whatever extraData returns, which may
        // itself be null.
        String rewardUserId = "";
        String rewardCustom = "";
        if (extraData != null){
            rewardUserId = extraData.getRewardUserId();
            rewardCustom = extraData.getRewardCustom();
        }

        // The slot size comes from the device screen, for example 1440 by 3120 pixels at density 4
        // gives 360 by 780 dp.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;


        // The reward user id and custom string go in as user ID and media extra, and an
        // orientation other than 2 is sent as 1.
        adNative.loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width / density,height / density)
                .setImageAcceptedSize(width, height)
                .setUserID(rewardUserId)
                .setMediaExtra(rewardCustom)
                .setOrientation(2 != extraData.getScreenOrientation() ? 1 : 2)
                .build(), new RewardVodLoadListener(this));
    }
}

/*
 * Shows an interstitial through the TTAdNative full-screen video API, with an optional
 * lifecycle-driven auto close. adapterLoadAd stores its arguments and registers with TtSdkManager;
 * success() then calls loadInterstitialAd, which also reads closeView and closeTime from the extra
 * map. If closeView is set, adapterShow registers InterstitialLifecycleListener for the listed
 * activities before showing. releaseAutoClose drops that registration and finishes the tracked
 * activity, and adapterRelease runs it before destroying the ad.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInterstitialLoader;
import cn.zalretro.adsuyi.ad.manager.LifecycleManager;
import cn.zalretro.adsuyi.adapter.toutiao.callback.TtSdkCallback;
import cn.zalretro.adsuyi.adapter.toutiao.manager.TtSdkManager;
import cn.zalretro.adsuyi.adapter.toutiao.timer.CloseTimer;
import cn.zalretro.adsuyi.util.ADSSPExtraUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdLoader extends ADInterstitialLoader implements TtSdkCallback {

    private Context context;
    private String codeId;
    private ADExtraData extraData;

    /**
     * Never assigned in this class; startCloseTimer passes it to CloseTimer, and releaseAutoClose
     * finishes it and sets it back to null.
     */
    Activity activity;
    /**
     * Set on each load from the extra map and read by adapterShow to decide whether to watch
     * activity lifecycles.
     */
    boolean closeView;
    private int closeTime;
    /**
     * Starts CloseTimer with the current activity and closeTime; activity and closeTime should be
     * set before this is called, otherwise null and the fallback 0 are what it receives.
     */
    final void startCloseTimer() {
        CloseTimer.start(activity, closeTime, new InterstitialCloseListener(this));
    }

    @Override
    public void adapterLoadAd(Context context, String codeId, ADExtraData extraData) {
        this.context = context;
        this.codeId = codeId;
        this.extraData = extraData;

        TtSdkManager.getInstance().register(this);
    }

    @Override
    public void adapterRelease() {
        // The auto close is cleared first, so any tracked activity is finished and the lifecycle
        // registration is dropped before the ad itself is destroyed.
        releaseAutoClose();
        TtSdkManager.getInstance().unregister(this);
        if (fullScreenAd != null && fullScreenAd.getMediationManager() != null) {
            fullScreenAd.getMediationManager().destroy();
        }
    }

    TTFullScreenVideoAd fullScreenAd;

    @Override
    public void adapterShow(Context context) {
        // Registering before showFullScreenVideoAd means the watcher is already in place when the
        // ad's activity is created.
        if (closeView) {
            // Each entry names an activity class for LifecycleManager to watch; the names are
            // passed on unchanged.
            List<String> activityNames = new ArrayList<>();
            activityNames.add("#.sdk.open#.stub.activity.Stub_Standard_Portrait_Activity");
            activityNames.add("#.sdk.open#.stub.activity.Stub_Standard_Landscape_Activity");
            activityNames.add("#.sdk.open#.core.component.reward.activity.TTFullScreenVideoActivity");
            activityNames.add("#.sdk.open#.core.component.reward.activity.TTFullScreenVideoLandscapeActivity");
            activityNames.add("com.byted.pangle.m.Stub_Standard_Portrait_Activity");
            activityNames.add("com.byted.pangle.m.Stub_Standard_Landscape_Activity");
            LifecycleManager.getInstance().register(activityNames, new InterstitialLifecycleListener(this));
        }
        // Without a loaded ad or an Activity context nothing is shown, but a lifecycle
        // registration made above still remains.
        if (fullScreenAd != null && context instanceof Activity) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new InterstitialInteractionListener(this));
            fullScreenAd.showFullScreenVideoAd((Activity) context);
        }
    }

    @Override
    public void fail(int msgCode, String errorMsg) {
        callFailed(msgCode, errorMsg);
    }

    @Override
    public boolean hasExpired() {
        // Expired unless the mediation manager exists and reports ready.
        if (fullScreenAd != null && fullScreenAd.getMediationManager() != null) {
            return !fullScreenAd.getMediationManager().isReady();
        }
        return true;
    }


    /**
     * Safe to call more than once only in the sense that the activity is finished once, since the
     * field is cleared after finish.
     */
    public void releaseAutoClose() {
        LifecycleManager.getInstance().unRegister();
        if (activity !=null) {
            activity.finish();
            activity = null;
        }
    }

    @Override
    public void success() {
        if (context != null && extraData != null) {
            loadInterstitialAd(context,codeId,extraData);
        }else {
            callFailed(-1, "广告请求配置异常");
        }
    }

    /**
     * 加载插屏广告
     * @param context   建议为activity的上下文
     * @param codeId    广告代码位id
     * @param extraData 额外的信息
     */
    private void loadInterstitialAd(Context context, String codeId, ADExtraData extraData) {
        // 创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TtSdkManager.getInstance().getAdNative(context);
        if (adNative == null) {
            callFailed(-1, "头条SDK create#失败，可能初始化失败或初始化数据有误");
            return;
        }

        // Both values are reloaded on every request, with false and 0 given as the fallbacks to
        // getExtraMapValue.
        closeView = ADSSPExtraUtil.getExtraMapValue(extraData,"#CloseView",false);
        closeTime = ADSSPExtraUtil.getExtraMapValue(extraData,"closeTime",0);

        // Same mapping as the full-screen loader: anything but 2 becomes 1.
        int fullScreenOrientation = 2 != extraData.getScreenOrientation() ? 1 : 2;
        // Unlike the full-screen video loader, the express size is a fixed 500 by 500 and neither
        // an ad count nor an image size is set.
        adNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(fullScreenOrientation)
                .build(), new InterstitialLoadListener(this));
    }

}

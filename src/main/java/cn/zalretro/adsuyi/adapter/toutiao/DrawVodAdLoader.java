/*
 * Loads template draw-feed video ads through TTAdNative for the draw-video loader. As with the
 * other loaders, adapterLoadAd only stores its arguments and registers with TtSdkManager, and the
 * request is built in success() through loadDrawVodAd. Results go to DrawVodLoadListener, which
 * also receives the context and extra data. The drawAds holders are released together when the
 * loader is released.
 */
package cn.zalretro.adsuyi.adapter.toutiao;

import android.content.Context;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADDrawVodLoader;
import cn.zalretro.adsuyi.adapter.toutiao.holder.TtDrawAdHolder;
import cn.zalretro.adsuyi.adapter.toutiao.callback.TtSdkCallback;
import cn.zalretro.adsuyi.adapter.toutiao.manager.TtSdkManager;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.ArrayList;
import java.util.List;

public class DrawVodAdLoader extends ADDrawVodLoader implements TtSdkCallback {

    private Context context;
    private String codeId;
    private ADExtraData extraData;
    /**
     * Holders for the loaded ads; nothing here adds to the list, and adapterRelease hands all of
     * them to ADSuyiAdUtil.releaseList.
     */
    List<TtDrawAdHolder> drawAds = new ArrayList<>();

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
        ADSuyiAdUtil.releaseList(drawAds);
    }

    @Override
    public void fail(int msgCode, String errorMsg) {
        callFailed(msgCode, errorMsg);
    }

    @Override
    public void success() {
        // A null context or extraData ends the load with code -1 instead of a request.
        if (context != null && extraData != null) {
            loadDrawVodAd(context, codeId, extraData);
        }else {
            callFailed(-1, "广告请求配置异常");
        }
    }

    /**
     * 加载Draw视频广告
     * @param context            建议为activity的上下文
     * @param codeId    广告代码位id
     * @param extraData             额外的信息
     */
    public void loadDrawVodAd(Context context, String codeId, ADExtraData extraData) {
        // 创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TtSdkManager.getInstance().getAdNative(context);
        // A null TTAdNative from the manager ends the load with code -1 and sends no request.
        if (adNative == null) {
            callFailed(-1, "头条SDK create#失败，可能初始化失败或初始化数据有误");
            return;
        }

        float density = ADSuyiSdk.getInstance().getInitiallyDensity();
        // Width and height go from pixels to dp, for example 720 by 1280 at density 2 gives 360 by
        // 640.
        float expressWidth = ((float) extraData.getAdWidth()) / density;
        float expressHeight = ((float) extraData.getAdHeight()) / density;
        // A height of zero or less is sent as 0 rather than the divided value, so -1 at density 2
        // becomes 0 and not -0.5.
        if (extraData.getAdHeight() <= 0) expressHeight = 0;

        // The ad count comes from extraData, while the image size is a fixed 640 by 320 whatever
        // the requested ad size.
        adNative.loadExpressDrawFeedAd(new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(extraData.getAdCount())
                .setExpressViewAcceptedSize(expressWidth,expressHeight)
                .setImageAcceptedSize(640,320)
                .build(), new DrawVodLoadListener(this,context,extraData));
    }
}

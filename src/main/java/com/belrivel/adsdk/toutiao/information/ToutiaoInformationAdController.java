/*
 * Loads one TTAdSdk native express ad per request for a feed position and forwards its events to
 * the base controller's mAdLoadCallback. doInit creates the TTAdNative that onLoadAd uses, so
 * initialization must come first. Each loaded ad is wrapped in a ToutiaoInformationAd and stored
 * in mAdMap, keyed by the SDK object. The click, show and dislike listeners use that map to find
 * the wrapper they report.
 */
package com.belrivel.adsdk.toutiao.information;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;
import com.belrivel.adsdk.support.base.IEcokInformationAd;
import com.belrivel.adsdk.support.utils.LogUtils;
import com.belrivel.adsdk.support.utils.ScreenUtils;

import java.util.List;

public class ToutiaoInformationAdController extends BelrivelBaseCacheInformationAdController<TTNativeExpressAd> implements TTAdNative.NativeExpressAdListener {
    private static final String TAG = "#InformationAd";

    private TTAdNative mTtAdNative;

    public ToutiaoInformationAdController(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    protected void onLoadAd() {
        // Requests a single ad sized to the screen width from ScreenUtils.getScreenWDpi. Height 0
        // leaves the express view's height to the SDK.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWDpi(mActivity), 0)
                .setImageAcceptedSize(640, 320)
                .build();

        // This controller is its own listener, so results come back in onError or
        // onNativeExpressAdLoad.
        mTtAdNative.loadNativeExpressAd(adSlot, this);
    }

    @Override
    protected void doInit() {
        mTtAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
    }

    @Override
    protected void onAdItemDestroy(TTNativeExpressAd ad) {
        ad.destroy();
    }

    @Override
    public void onError(int code, String message) {
        // The numeric SDK error code is reported as a string, so 40001 arrives as "40001".
        notifyAdLoadFailed(String.valueOf(code), message);
        LogUtils.e(TAG, code + " " + message);
    }

    @Override
    public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
        // A null or empty list is a failure with code "-1". Otherwise only the first ad is used,
        // which matches setAdCount(1).
        if (list == null || list.size() == 0) {
            notifyAdLoadFailed("-1", "信息流广告为空");
            return;
        }

        TTNativeExpressAd ttAd = list.get(0);
        bindListener(ttAd);

        ToutiaoInformationAd informationAd = new ToutiaoInformationAd(ttAd);
        // The map entry must exist before the SDK fires events, because each listener drops its
        // event when the lookup returns null.
        mAdMap.put(ttAd, informationAd);
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadSuccess(informationAd);
        }

        LogUtils.i(TAG, "on#ExpressAdLoad");
    }

    private void bindListener(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                IEcokInformationAd informationAd = mAdMap.get(ad);
                if (mAdLoadCallback != null && informationAd != null) {
                    mAdLoadCallback.onAdClick(informationAd);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                IEcokInformationAd informationAd = mAdMap.get(ad);
                if (mAdLoadCallback != null && informationAd != null) {
                    mAdLoadCallback.onAdExposure(informationAd);
                }
                LogUtils.i(TAG, "on#");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });

        // Choosing a dislike reason is reported as onAdClose for the wrapper; showing or
        // cancelling the dislike dialog reports nothing.
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                IEcokInformationAd informationAd = mAdMap.get(ad);
                if (mAdLoadCallback != null && informationAd != null) {
                    mAdLoadCallback.onAdClose(informationAd);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public String getAdPlatform() {
        return "tt";
    }
}

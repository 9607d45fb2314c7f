/*
 * Loads native information-flow ads from the Quying SDK and hands them to the cached base
 * controller. doInit must run before onLoadAd, because it creates the NativeView that onLoadAd
 * calls and wires it to mRdInterface. When the SDK answers through onNativeList, the first
 * returned object is wrapped in a NativeObject and given a logging listener. It is then wrapped in
 * a QuyingInformationAd, stored in mAdMap under that NativeObject, and passed to mAdLoadCallback.
 * Failures go straight to the callback with no delay, and onAdItemDestroy releases each
 * NativeObject.
 */
package com.belrivel.adsdk.quying.information;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.Platform;
import com.belrivel.adsdk.support.base.BelrivelBaseCacheInformationAdController;
import com.belrivel.adsdk.support.utils.LogUtils;
import com.iaalz.tzjyg.ww.sdk.Datas.NativeObject;
import com.iaalz.tzjyg.ww.sdk.Interfaces.RDInterface;
import com.iaalz.tzjyg.ww.sdk.rds.NativeView;

import java.util.List;

/**
 * Desc : 鹊应信息流广告控制器
 */
@Deprecated
public class QuyingInformationAdController extends BelrivelBaseCacheInformationAdController<NativeObject> {

    private static final String TAG = "QuyinInformationAd";

    private NativeView mNativeView;

    public QuyingInformationAdController(Activity activity, String advertId) {
        super(activity, advertId);
    }

    @Override
    protected void onLoadAd() {
        mNativeView.load(1);
    }

    @Override
    protected void onAdItemDestroy(NativeObject adWrapper) {
        // Releases the SDK object behind one cached ad item.
        adWrapper.destroy();
    }

    @Override
    protected void doInit() {
        mNativeView = new NativeView(1);
        // Results come back through mRdInterface; of its callbacks, onNativeList hands out an ad,
        // onError reports the failure, and the rest only log.
        mNativeView.setInterface(mActivity, mRdInterface);
    }

    @Override
    public void notifyAdLoadFailed(String code, String msg) {
        // The callback may never have been set, so a failure with no listener is dropped.
        if (null != mAdLoadCallback) {
            mAdLoadCallback.onAdLoadFailed(code, msg);
        }
    }

    /**
     * Its onShow, rdView and onNativeList call the interface's own implementation first, then log.
     */
    private RDInterface mRdInterface = new RDInterface() {

        @Override
        public void onError(String msg) {
            LogUtils.e(TAG, "onError " + msg);
            notifyAdLoadFailed("-1", msg);
        }

        @Override
        public void onLoadSuccess() {
            LogUtils.e(TAG, "onLoadSuccess ");
        }

        @Override
        public void onClick() {
            LogUtils.e(TAG, "onClick");
        }

        @Override
        public void onShow() {
            super.onShow();
            LogUtils.e(TAG, "on# ");
        }

        @Override
        public void onClose() {
            LogUtils.e(TAG, "onClose");
        }

        @Override
        public void rdView(ViewGroup rdView) {
            super.rdView(rdView);
            LogUtils.e(TAG, "rdView ");
        }

        @Override
        public void onNativeList(List<Object> objects) {
            super.onNativeList(objects);
            LogUtils.e(TAG, "on#List " + objects.size());
            // An empty list is reported as a failure with code "-1".
            if (objects.size() == 0) {
                notifyAdLoadFailed("-1", "信息流广告为空");
                return;
            }
            // Only the first entry is used: a list of three objects still yields one ad, and the
            // other two are ignored.
            NativeObject adWrapper = NativeObject.create(objects.get(0));
            // The per-ad listener must be attached before the ad is handed out, so later SDK
            // events on it are logged.
            bindListener(adWrapper);
            QuyingInformationAd informationAd = new QuyingInformationAd(adWrapper);
            // The wrapper is the key, so the cached ad can be found from the SDK object it wraps.
            mAdMap.put(adWrapper, informationAd);
            if (null != mAdLoadCallback) {
                mAdLoadCallback.onAdLoadSuccess(informationAd);
            }
        }
    };

    /**
     * Every override here calls the interface's own method and then logs, so clicks, shows and
     * closes of a single ad reach no caller callback.
     */
    private void bindListener(NativeObject nativeObject) {
        nativeObject.setNativeListener(new RDInterface() {
            @Override
            public void onClick() {
                super.onClick();
                LogUtils.e(TAG, "onClick==>>");
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                LogUtils.e(TAG, "onError==>>" + msg);
            }

            @Override
            public void onClose() {
                super.onClose();
                LogUtils.e(TAG, "onClose==>>");
            }

            @Override
            public void onShow() {
                super.onShow();
                LogUtils.e(TAG, "on#==>>");
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                LogUtils.e(TAG, "onLoadSuccess==>>");
            }
        });
    }

    @Override
    public String getAdPlatform() {
        return Platform.PLATFORM_QUYING;
    }

}

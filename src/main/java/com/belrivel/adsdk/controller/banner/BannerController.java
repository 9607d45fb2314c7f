/*
 * Loads a banner through a list of ad positions managed by AbsAdController. loadAd stores the
 * container and starts the position list. For a position picked by cursor,
 * initConcreteAdController gets a platform controller from the factory, wires its callbacks and
 * loads it into the stored container. On success the result is reported and the controller kept;
 * on failure it is destroyed and the cursor and list go back to the base class. The caller sees
 * events through the callback set by setOnBannerAdLoadCallback.
 */
package com.belrivel.adsdk.controller.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.belrivel.adsdk.controller.base.AbsAdController;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;
import com.belrivel.adsdk.support.callback.OnBannerAdLoadCallback;
import com.belrivel.adsdk.support.entity.AdPositionBean;
import com.belrivel.adsdk.support.utils.LogUtils;

import java.util.List;

/**
 * Banner广告控制器
 */
public class BannerController extends AbsAdController {

    private static final String TAG = "#Controller==>>";
    private OnBannerAdLoadCallback mAdLoadCallback;
    private ViewGroup mAdContainer;

    public BannerController(Activity activity) {
        super(activity);
    }

    public BannerController(Activity activity, int index) {
        super(activity, index);
    }

    public void loadAd(ViewGroup container) {
        // The container must be stored before the positions load, because each concrete controller
        // loads into mAdContainer.
        this.mAdContainer = container;
        loadAdPosIdLists();
    }

    @Override
    protected BelrivelBaseAdController initConcreteAdController(final Activity activity, BaseAdControllerFactory factory, final int cursor, final List<AdPositionBean> adPositionLists) {
        // The cursor selects which position's id is handed to the factory; it must be a valid
        // index into adPositionLists.
        final BelrivelBaseBannerAdController adController = factory.getBannerAdController(activity, adPositionLists.get(cursor).getPositionId());
        // Index and init are applied before the callback is set and the load starts.
        adController.setAdIndex(getAdIndex());
        adController.init();
        adController.setOnBannerAdLoadCallback(new OnBannerAdLoadCallback() {


            @Override
            public void onAdExposure() {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onAdExposure();
                }
                LogUtils.i(TAG, "onAdExposure");
            }


            @Override
            public void onAdLoadSuccess() {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onAdLoadSuccess();
                }
                // Success is reported, and the controller is registered as successful so the base
                // class holds it.
                notifyAdLoadSuccess(adController.getAdPlatform(), getAdType());
                addSuccessAdController(adController);
                LogUtils.i(TAG, "onAdLoadSuccess");
            }

            @Override
            public void onAdLoadFailed(String errCode, String errMsg) {
                // The failed controller is destroyed before the base class handles the failure,
                // and the per-failure event is sent after.
                adController.destroy();
                onLoadAdFailed(adController.getAdPlatform(), cursor, adPositionLists, errCode, errMsg);
                sendEachAdLoadFailedEvent(getAdType(), adController.getAdPlatform(), errMsg);
            }

            @Override
            public void onAdClick() {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onAdClick();
                }
                LogUtils.i(TAG, "onAdClick");
            }

            @Override
            public void onADClosed() {
                if (mAdLoadCallback != null) {
                    mAdLoadCallback.onADClosed();
                }
                LogUtils.i(TAG, "onADClosed");
            }
        });
        adController.loadAd(mAdContainer);
        return adController;
    }

    @Override
    public String getAdType() {
        return "#";
    }

    @Override
    protected void notifyAdLoadFailed(String errCode, String errMsg) {
        // The base class's handling runs first, then the caller's failure callback.
        super.notifyAdLoadFailed(errCode, errMsg);
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onAdLoadFailed(errCode, errMsg);
        }
        LogUtils.i(TAG, "onAdLoadFailed");
    }

    public void setOnBannerAdLoadCallback(OnBannerAdLoadCallback callback) {
        this.mAdLoadCallback = callback;
    }
}

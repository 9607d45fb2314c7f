/*
 * Runs a waterfall over one slot's positions. loadAdPosIdLists fetches the list, and
 * loadConcreteAd builds and starts the controller at a cursor. The subclass routes that
 * controller's failure to onLoadAdFailed, which moves the cursor on by one, and records a success
 * through addSuccessAdController. isDestroy stops every further step once destroy has run.
 */
package com.belrivel.adsdk.controller.base;

import android.app.Activity;

import com.belrivel.adsdk.BelrivelAdManager;
import com.belrivel.adsdk.controller.factory.BaseAdControllerFactory;
import com.belrivel.adsdk.support.entity.AdConfig;
import com.belrivel.adsdk.support.entity.AdLocalPlatformConfig;
import com.belrivel.adsdk.support.entity.AdPositionBean;
import com.belrivel.adsdk.support.entity.AdPositionWrapperBean;
import com.belrivel.adsdk.support.base.BelrivelBaseAdController;
import com.belrivel.adsdk.support.net.AdApi;
import com.belrivel.adsdk.support.net.BaseHttpCallback;
import com.belrivel.adsdk.support.test.EventManager;
import com.belrivel.adsdk.support.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One ad slot (a type and an index) over every platform: the ad server (cache first) gives the
 * slot's positions in order, and each position's platform controller is tried in turn until one
 * loads. When the server gives none, the local config's positions for the slot stand in. All
 * results arrive on the main thread.
 */
public abstract class AbsAdController {
    private final Activity mActivity;
    private final int mAdIndex;
    /**
     * Every controller that reported a load, kept until destroy releases it.
     */
    private final List<BelrivelBaseAdController> mSuccessAdControllers = new ArrayList<>();
    /**
     * The controller now being tried; replaced at each step of the waterfall.
     */
    private BelrivelBaseAdController mCurrentAdController;
    /**
     * Index of the position being tried, sent to the server when it serves.
     */
    private int mCursor;
    private boolean isDestroy;

    public AbsAdController(Activity activity) {
        this(activity, 0);
    }

    public AbsAdController(Activity activity, int index) {
        mActivity = activity;
        mAdIndex = index;
    }

    public int getAdIndex() {
        return mAdIndex;
    }

    public abstract String getAdType();

    /**
     * Builds the platform controller of beans.get(cursor) with the factory, sets it up and starts
     * its load; its failure must come back through onLoadAdFailed.
     */
    protected abstract BelrivelBaseAdController initConcreteAdController(Activity activity, BaseAdControllerFactory factory, int cursor, List<AdPositionBean> beans);

    public void loadAdPosIdLists() {
        AdApi.getPlatformAdPosIds(getAdType(), mAdIndex, new BaseHttpCallback<AdPositionWrapperBean>(AdPositionWrapperBean.class) {
            @Override
            public void success(AdPositionWrapperBean bean) {
                // Only code "0" with a non-empty list starts the waterfall. Anything else goes
                // through error with code -1, so the local positions still get their chance.
                if ("0".equals(bean.getCode()) && bean.getData() != null && !bean.getData().isEmpty()) {
                    loadConcreteAd(0, bean.getData());
                } else {
                    error(-1, bean.getMsg());
                }
            }

            @Override
            public void error(int code, String msg) {
                // A server failure falls back to the local entry whose key matches both this type
                // and this index.
                AdPositionWrapperBean local = getLocalPositions();
                if (local != null) {
                    loadConcreteAd(0, local.getData());
                } else if (!isDestroy) {
                    // With no local entry either, the slot fails at once unless it was destroyed.
                    notifyAdLoadFailed(String.valueOf(code), msg);
                }
            }
        });
    }

    private AdPositionWrapperBean getLocalPositions() {
        AdConfig config = BelrivelAdManager.instance().getAdConfig();
        if (config == null || config.getLocalConfig() == null) {
            return null;
        }
        // A linear scan where the first entry with this type and index wins.
        for (Map.Entry<AdLocalPlatformConfig.AdPositionLocalKey, AdPositionWrapperBean> entry : config.getLocalConfig().getAdPositionMap().entrySet()) {
            if (entry.getKey().getAdType().equals(getAdType()) && entry.getKey().getAdIndex() == mAdIndex) {
                return entry.getValue();
            }
        }
        return null;
    }

    private void loadConcreteAd(int cursor, List<AdPositionBean> beans) {
        // A destroyed slot starts no new controller, so late server answers and late failures stop
        // here.
        if (isDestroy) {
            return;
        }
        mCursor = cursor;
        // The factory is chosen by the position's platform, and the cursor and full list go along
        // so the subclass can report back with them.
        mCurrentAdController = initConcreteAdController(mActivity, BaseAdControllerFactory.get(beans.get(cursor).getPlatform()), cursor, beans);
    }

    /**
     * The next position is tried; after the last one the failure is the slot's.
     */
    protected void onLoadAdFailed(String platform, int cursor, List<AdPositionBean> beans, String code, String msg) {
        LogUtils.e(getAdType(), platform + " " + code + " " + msg);
        // Example: with three positions, a failure at cursor 1 tries cursor 2. A failure at cursor
        // 2 ends the slot with that last code and message.
        if (cursor + 1 < beans.size()) {
            loadConcreteAd(cursor + 1, beans);
        } else if (!isDestroy) {
            notifyAdLoadFailed(code, msg);
        }
    }

    protected void notifyAdLoadSuccess(String platform, String adType) {
        EventManager.getInstance().sendAdLoadSuccessEvent(mActivity, adType, platform);
    }

    /**
     * Keeps the controller that loaded, for destroy, and tells the server which position of the
     * sequence served.
     */
    protected void addSuccessAdController(BelrivelBaseAdController controller) {
        mSuccessAdControllers.add(controller);
        // The cursor goes as a string, e.g. "1" when the second position served.
        AdApi.upAdReqPosition(getAdType(), mAdIndex, String.valueOf(mCursor));
    }

    protected void sendEachAdLoadFailedEvent(String adType, String platform, String msg) {
        EventManager.getInstance().sendAdLoadFailedEvent(mActivity, adType, platform, msg);
    }

    protected void notifyAdLoadFailed(String code, String msg) {
        // This base version only logs the final failure.
        LogUtils.e(getAdType(), "all failed " + code + " " + msg);
    }

    public void destroy() {
        // Set first, so a callback arriving during teardown finds the slot destroyed.
        isDestroy = true;
        // The current controller is destroyed here only when it is not in the success list, so the
        // loop below never destroys it twice.
        if (mCurrentAdController != null && !mSuccessAdControllers.contains(mCurrentAdController)) {
            mCurrentAdController.destroy();
        }
        for (BelrivelBaseAdController controller : mSuccessAdControllers) {
            controller.destroy();
        }
        mSuccessAdControllers.clear();
    }
}
